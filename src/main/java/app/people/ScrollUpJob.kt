/*
 * Moves a pager back by one page with a linear animation, run as a suspend job within a coroutine
 * scope.
 */
package app.people

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the pager one page back.
 */
class ScrollUpJob(private val trainingSession: PagerState) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val top = trainingSession.currentPage - 1
        // A tween with its default duration and linear easing scrolls at a constant speed.
        val scrollState = tween<Float>(easing = LinearEasing)
        trainingSession.animateScrollToPage(top, animationSpec = scrollState)
    }
}
