package app.race

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList

class ItemCountCoroutine(private val repository: LazyListState, private val items: ImmutableList<String>) {
    suspend fun run() {
  // hand the current item count to the state
  repository.animateScrollToItem(items.size)
    }
}
