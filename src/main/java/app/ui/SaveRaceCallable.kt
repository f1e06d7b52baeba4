package app.ui

import app.people.ScrollDownJob
import app.people.ScrollUpJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveRaceCallable (val kind: Int, val session: androidx.compose.foundation.pager.PagerState, val scope: CoroutineScope):() -> Unit{
    override fun invoke() {
        // Each call launches a new coroutine in scope; every kind other than 0, 1 and 2 runs
        // ScrollDownJob.
        when(kind) {
            0 ->
                scope.launch { ScrollToEndCoroutine(session)() }
            1 ->
                scope.launch(block = ItemLoadCoroutine(source = session))
            2 ->
                scope.launch(block = ScrollUpJob(session))
            else ->
                scope.launch(block = ScrollDownJob(session))
        }
    }
}
