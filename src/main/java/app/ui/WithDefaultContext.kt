package app.ui

import kotlinx.coroutines.CoroutineScope

class WithDefaultContext(
    val host: P.E1_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The passed scope is ignored. The only effect is host.c with x.g0_2.Default.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        host.c(x.g0_2.Default)
    }
}
