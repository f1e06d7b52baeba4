package app.ui

/**
 * The default handlers of the actions panel (StatisticsItemContent kind 7), merged by R8 into one
 * class with a kind each. Their bodies are not in the tree; each does nothing.
 */
class LazyIndexLambda(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
