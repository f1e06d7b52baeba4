package actions

/**
 * The empty handlers that the decompiled composables remember as the default of an optional
 * callback; R8 merged them into one class whose kind told them apart. Each does nothing (kind 29:
 * the profile card's extra button action).
 */
class IndexedAction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
