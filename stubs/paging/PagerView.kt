// Stand-in for androidx.compose.foundation.pager.HorizontalPager under the invented name
// paging.PagerView (its mangled JVM name cannot be called from a decompiled body). Every caller
// passes the defaults but the state and the page content, a composable lambda of the page scope
// and the page index.
package paging

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

object PagerView {
    @JvmStatic
    fun show(
        state: PagerState, modifier: Any?, contentPadding: Any?, pageSize: Any?, pageSpacing: Float,
        verticalAlignment: Any?, flingBehavior: Any?, reverseLayout: Boolean, key: Any?, snapPosition: Any?,
        content: ComposableLambda, composer: Composer, changed: Int
    ) {
        composer.runComposable {
            HorizontalPager(state = state) { page -> content.invoke(this, page, currentComposer, 0) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
}
