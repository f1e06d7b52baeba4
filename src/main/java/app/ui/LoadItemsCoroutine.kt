/*
 * Runs as a coroutine body that reads the current person details through loader and animates the
 * list to an index equal to the number of updated features.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState
import kotlinx.coroutines.CoroutineScope

class LoadItemsCoroutine(
    val state: LazyListState,
    val loader: () -> PersonDetailsUiState?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val details = loader.invoke()
        // Null details or a null feature list give a count of 0, which scrolls to the first item;
        // five features scroll to index 5.
        val count = details?.updatedFeatures?.size ?: 0
        // Scrolls to the index just after the last loaded item
        state.animateScrollToItem(count)
    }
}
