package app.jobs

/**
 * The value type that StateGetter kind 26 reads from its state. The tree names no member of it,
 * and no screen built so far holds one.
 */
class Job2
