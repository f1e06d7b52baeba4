/*
 * Picks the composable for a pager page by its index: page 0 receives the data, numeric values,
 * states and enabled flag, while pages 1 to 3 receive the three actions.
 */
package app.competition

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.coroutines.AppUtils
import app.model.PageData
import kotlin.jvm.internal.Ref

// Both modes render the same pages.
class PagerPageContent(
    private val data: PageData,
    private val firstValue: Ref.DoubleRef,
    private val secondValue: Ref.DoubleRef,
    private val selectedIndex: Int?,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdValue: Ref.DoubleRef,
    private val fourthValue: Ref.DoubleRef,
    private val fifthValue: Ref.DoubleRef,
    private val sixthValue: Ref.DoubleRef,
    private val enabled: Boolean,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val resultState: MutableState<Any?>,
    private val mode: Int,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) = composer.runComposable {
        // An index outside 0 to 3 matches no branch, so that page emits nothing.
        when (page) {
            // The DoubleRef elements are read when this page composes, so later writes to them
            // appear only after recomposition; the result setter is remembered without a key and
            // is created once.
            0 ->
                AppUtils.FirstPage(
                    data,
                    firstValue.element,
                    secondValue.element,
                    selectedIndex,
                    firstState,
                    secondState,
                    thirdValue.element,
                    fourthValue.element,
                    fifthValue.element,
                    sixthValue.element,
                    remember { { value: Any? -> resultState.value = value } },
                    enabled,
                )
            // Only the first action is wrapped, and the wrapper is remembered with firstAction as
            // key, so a new action yields a new wrapper; the other two actions pass through
            // unchanged.
            1 ->
                AppUtils.SecondPage(
                    remember(firstAction) { { firstAction() } },
                    secondAction,
                    thirdAction,
                )
            // Wired the same way as page 1.
            2 ->
                AppUtils.ThirdPage(
                    remember(firstAction) { { firstAction() } },
                    secondAction,
                    thirdAction,
                )
            3 ->
                AppUtils.FourthPage(
                    remember(firstAction) { { firstAction() } },
                    secondAction,
                    thirdAction,
                )
        }
    }
}
