package shared

/**
 * Hands back the flag it was built with (kind 9: whether the profile card's button is enabled).
 */
class FlagProvider(val flag: Boolean, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = flag
}
