/*
 * Holds a PagerState and, when invoked from a coroutine, suspends while animating it with an eased
 * tween to its final page.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

class ScrollToEndCoroutine(
    val pagerState: PagerState
) {
    // animates the pager to its last page
    suspend operator fun invoke() {
        // Pages are zero-indexed, so five pages give a last index of 4.
        val lastPage = pagerState.pageCount - 1
        pagerState.animateScrollToPage(lastPage, animationSpec = tween(easing = FastOutSlowInEasing))
    }
}
