/*
 * Builds a lazy list with one AppUtils.lazyColumnItems call per invocation, choosing its inputs
 * from two snapshot int states read at that moment. modeState 0 gives the start set, with
 * headerContent as header. Any other value gives the end set, with contentOne as header.
 * alignmentState picks content2 and is also passed on as content2_alignment. content1,
 * footerContent and itemContent are the same in both sets.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.coroutines.AppUtils

// LazyColumn content: modeState picks the start or end set of contents, alignmentState picks the variant within it.
class LazyColumnContent(
    private val headerContent: () -> Unit,
    private val startContentA: () -> Unit,
    private val startContentB: () -> Unit,
    private val startContentC: () -> Unit,
    private val footerContent: () -> Unit,
    private val itemContent: (Any?) -> Unit,
    private val contentOne: () -> Unit,
    private val endContentA: () -> Unit,
    private val endContentB: () -> Unit,
    private val endContentC: () -> Unit,
    private val modeState: ParcelableSnapshotMutableIntState,
    private val alignmentState: ParcelableSnapshotMutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        if (modeState.intValue == 0) {
            // content1 is always LazyIndexLambda(6), whatever either state holds.
            AppUtils.lazyColumnItems(
                scope = lazyListScope,
                headerContent = headerContent,
                content1 = LazyIndexLambda(6),
                content2 = if (alignmentState.intValue == 0) {
                    // alignmentState 0 selects A and 1 selects B. Any other value, such as 2 or 5,
                    // selects C, but content2_alignment still receives that raw value.
                    startContentA
                } else if (alignmentState.intValue == 1) {
                    startContentB
                } else {
                    startContentC
                },
                content2_alignment = alignmentState.intValue,
                footerContent = footerContent,
                itemContent = itemContent
            )
        } else {
            // This differs from the start branch only in its header, contentOne, and in the end
            // variants it uses.
            AppUtils.lazyColumnItems(
                scope = lazyListScope,
                headerContent = contentOne,
                content1 = LazyIndexLambda(6),
                content2 = if (alignmentState.intValue == 0) {
                    // The end variants are chosen the same way: 0 selects A, 1 selects B and
                    // anything else selects C.
                    endContentA
                } else if (alignmentState.intValue == 1) {
                    endContentB
                } else {
                    endContentC
                },
                content2_alignment = alignmentState.intValue,
                footerContent = footerContent,
                itemContent = itemContent
            )
        }
    }
}
