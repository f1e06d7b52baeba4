/*
 * Function object that reads items at the given index for either kind, then returns null.
 */
package app.race

class IndexAccessLambda(
    private val items: List<CompetitionEntity>,
    private val kind: Int,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        when (kind) {
            0 -> items[p1]
            else -> items[p1]
        }
        return null
    }
}
