package app.competition

/**
 * No-op callback for consumers that match `(String, String, Boolean) -> Unit`.
 */
class NoOpCallback(val kind: Int) : (String, String, Boolean) -> Unit {
    /**
     * All three arguments are ignored whatever kind holds.
     */
    override fun invoke(p1: String, p2: String, p3: Boolean) {}
}
