package app.actions

/**
 * The empty handlers that the decompiled composables remember as the default of an optional
 * callback (`{}`); R8 merged them into one class whose kind told them apart. Each does nothing.
 */
class ActionLambda(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
