/*
 * Supplies the composable body for each page of a pager. Page 0 calls AppUtils.horizontalPager
 * with the sizes held in the shared Ref boxes and the two padding states. Pages 1 to 3 each pass
 * three ItemLambda actions over pageItems to one of the AppUtils.pageItemsSet functions. The Ref
 * values are read on every call, so the numbers the boxes hold at that moment are passed, not
 * those at construction.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerScope
import app.lambda.CompositionLambda
import app.data.PersonTeam
import app.race.pause.PersonCardUiState
import app.coroutines.AppUtils
import kotlin.jvm.internal.Ref

// Page content of a four-page HorizontalPager; kind selects which set of item actions the pages use.
class HorizontalPagerContent(
    private val pagerState: PersonTeam,
    private val pageWidth: Ref.DoubleRef,
    private val leadingPadding: MutableState<*>,
    private val trailingPadding: MutableState<*>,
    private val pageHeight: Ref.DoubleRef,
    private val spacing: Ref.DoubleRef,
    private val pageItems: PersonCardUiState,
    private val kind: Int
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // Any kind other than 0 takes the else branch, so kind 1 and kind -1 both get
        // CompositionLambda(13) and item numbers 11 to 19.
        if (kind == 0) {
            // This when has no else branch, so a page number outside 0 to 3 composes nothing.
            when (page) {
                // Only pageWidth, pageHeight and spacing are taken from the boxes; the other
                // numeric slots get fixed zeros, and true and CompositionLambda(12) are passed as
                // given.
                0 -> AppUtils.horizontalPager(
                    pagerState,
                    pageWidth.element,
                    0.0,
                    0,
                    leadingPadding,
                    trailingPadding,
                    pageHeight.element,
                    0.0,
                    spacing.element,
                    0.0,
                    CompositionLambda(12),
                    true
                )

                // Each page gets three consecutive numbers over the same pageItems: 2 to 4 here,
                // then 5 to 7, then 8 to 10.
                1 -> AppUtils.pageItemsSet3(
                    item1 = ItemLambda(pageItems, 2),
                    item2 = ItemLambda(pageItems, 3),
                    item3 = ItemLambda(pageItems, 4)
                )

                2 -> AppUtils.pageItemsSet2(
                    item1 = ItemLambda(pageItems, 5),
                    item2 = ItemLambda(pageItems, 6),
                    item3 = ItemLambda(pageItems, 7)
                )

                // The sets run in reverse order of page number: page 1 uses set 3 and page 3 uses
                // set 1.
                3 -> AppUtils.pageItemsSet1(
                    item1 = ItemLambda(pageItems, 8),
                    item2 = ItemLambda(pageItems, 9),
                    item3 = ItemLambda(pageItems, 10)
                )
            }
        } else {
            when (page) {
                // This is the same call as page 0 for kind 0, except that it passes
                // CompositionLambda(13).
                0 -> AppUtils.horizontalPager(
                    pagerState,
                    pageWidth.element,
                    0.0,
                    0,
                    leadingPadding,
                    trailingPadding,
                    pageHeight.element,
                    0.0,
                    spacing.element,
                    0.0,
                    CompositionLambda(13),
                    true
                )

                // The numbering continues from 11: page 1 gets 11 to 13, page 2 gets 14 to 16 and
                // page 3 gets 17 to 19. No number is shared between the two kinds.
                1 -> AppUtils.pageItemsSet3(
                    item1 = ItemLambda(pageItems, 11),
                    item2 = ItemLambda(pageItems, 12),
                    item3 = ItemLambda(pageItems, 13)
                )

                2 -> AppUtils.pageItemsSet2(
                    item1 = ItemLambda(pageItems, 14),
                    item2 = ItemLambda(pageItems, 15),
                    item3 = ItemLambda(pageItems, 16)
                )

                3 -> AppUtils.pageItemsSet1(
                    item1 = ItemLambda(pageItems, 17),
                    item2 = ItemLambda(pageItems, 18),
                    item3 = ItemLambda(pageItems, 19)
                )
            }
        }
    }
}
