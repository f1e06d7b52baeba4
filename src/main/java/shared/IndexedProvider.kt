package shared

/**
 * Constant values that the decompiled composables remember (kind 18: the number of pages of the
 * person details' profile card, app.competition.ProfilePageContent).
 */
class IndexedProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        18 -> 3
        else -> null
    }
}
