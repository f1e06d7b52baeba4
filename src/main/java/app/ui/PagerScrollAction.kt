/*
 * Each invoke starts one pager coroutine in scope, chosen by kind: 0 runs ScrollToEndCoroutine, 1
 * animates to the next page, 2 runs ScrollUpJob, any other ScrollDownJob; invoke never waits.
 */
package app.ui

import app.people.ScrollDownJob
import app.people.ScrollUpJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollAction (val kind: Int, val pagerState: androidx.compose.foundation.pager.PagerState, val scope: CoroutineScope):() -> Unit{
    override fun invoke() {
        when(kind) {
            0 ->
                scope.launch { ScrollToEndCoroutine(pagerState)() }
            1 ->
                scope.launch(block = PagerNextPageJob(pagerState = pagerState))
            2 ->
                scope.launch(block = ScrollUpJob(pagerState))
            else ->
                scope.launch(block = ScrollDownJob(pagerState))
        }
    }
}
