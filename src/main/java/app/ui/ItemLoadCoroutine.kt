package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ItemLoadCoroutine(val source: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Targets the position after source.i(), e.g. 4 when i() returns 3.
        val n = source.currentPage + 1
        source.animateScrollToPage(n, animationSpec = tween(easing = FastOutSlowInEasing))
    }
}
