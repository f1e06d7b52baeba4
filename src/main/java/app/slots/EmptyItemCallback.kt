package app.slots

/**
 * One-argument callback that does nothing, for slot screens whose position takes no action; the
 * kind only tells the instances apart.
 */
class EmptyItemCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
