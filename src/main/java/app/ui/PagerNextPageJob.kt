package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerNextPageJob(val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Targets the page after the current one, e.g. 4 when the current page is 3.
        val n = pagerState.currentPage + 1
        pagerState.animateScrollToPage(n, animationSpec = tween(easing = FastOutSlowInEasing))
    }
}
