package app.race

import app.data.RaceTablesPerson

/**
 * Kind 0 tells whether the running person of [page] is in the list from [check];
 * any other kind returns the shooting adds while [check] yields true.
 */
class SelectionCheck(
    val check: () -> Any?,
    val page: RaceTablesPerson,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // check() runs twice here, so it must return the same non-null list both times.
                val tabs = if (check() != null) {
                    (check() as List<*>).contains(page.running_person_id)
                } else {
                    false
                }
                return tabs
            }

            else -> return if (check() as Boolean) page.shooting_adds else null
        }
    }
}
