package app.ui

import kotlinx.coroutines.CoroutineScope

class ItemLoadCoroutine(val source: F.e_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Targets the position after source.i(), e.g. 4 when i() returns 3.
        val n = source.i() + 1
        source.f(n, w.d_2.q(0, 3, w.z_2.c))
    }
}
