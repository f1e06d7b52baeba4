package app.race

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList

class ScrollToListEndJob(private val listState: LazyListState, private val items: ImmutableList<String>) {
    suspend fun run() {
  // scroll to the position after the last item
  listState.animateScrollToItem(items.size)
    }
}
