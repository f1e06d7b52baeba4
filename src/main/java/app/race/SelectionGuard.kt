package app.race

import app.data.RaceTablesPerson

class SelectionGuard(
    val expected: Int?,
    val supplier: () -> Any?,
    val source: RaceTablesPerson,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // With nothing expected and a null supplier result, it gives false. Otherwise it matches
        // expected, or list membership, where a non-list result throws.
        0 -> when {
            expected == null && supplier() == null -> false
            expected != null -> source.running_person_id == expected
            else -> (supplier()!! as List<Any?>).contains(source.running_person_id)
        }
        // The person's id only when nothing is expected and the supplier reports false.
        else -> if (expected == null && !(supplier() as Boolean)) source.running_person_id else null
    }
}
