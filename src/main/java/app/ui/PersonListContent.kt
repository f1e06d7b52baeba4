/*
 * Adds at most one section to a list scope per call, choosing among AppUtils section builders from
 * four int states read through i(). A loadState of 0 takes the paged branch. There, pageState 0 or
 * 1 picks one of two tables of eight entries indexed by sectionIndex. Any other loadState takes
 * the plain branch, indexed by sectionState 0 or 1. Each entry passes one provider with its label
 * provider plus the shared itemActionProvider, and values outside these ranges add nothing.
 */
package app.ui

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.coroutines.AppUtils

/**
 * Fields mostly come in provider and label-provider pairs, one pair per slot. people, itemContent,
 * footerContent, keyProvider and itemActionProvider are shared across slots, and the four int
 * states decide at each call which pair is used.
 */
class PersonListContent(
    val headerProvider: () -> Any?,
    val titleProvider: () -> Any?,
    val itemActionProvider: () -> Any?,
    val people: List<Any?>,
    val keyProvider: () -> Any?,
    val itemContent: (Any?) -> Unit,
    val emptyProvider: () -> Any?,
    val emptyLabelProvider: () -> Any?,
    val footerContent: (Any?) -> Unit,
    val footerProvider: () -> Any?,
    val footerLabelProvider: () -> Any?,
    val footerActionProvider: () -> Any?,
    val footerIconProvider: () -> Any?,
    val errorProvider: () -> Any?,
    val errorLabelProvider: () -> Any?,
    val retryProvider: () -> Any?,
    val retryLabelProvider: () -> Any?,
    val loadingProvider: () -> Any?,
    val loadingLabelProvider: () -> Any?,
    val sectionAProvider: () -> Any?,
    val sectionALabelProvider: () -> Any?,
    val sectionBProvider: () -> Any?,
    val sectionBLabelProvider: () -> Any?,
    val sectionCProvider: () -> Any?,
    val sectionCLabelProvider: () -> Any?,
    val sectionDProvider: () -> Any?,
    val sectionDLabelProvider: () -> Any?,
    val sectionEProvider: () -> Any?,
    val sectionELabelProvider: () -> Any?,
    val sectionFProvider: () -> Any?,
    val sectionFLabelProvider: () -> Any?,
    val sectionGProvider: () -> Any?,
    val sectionGLabelProvider: () -> Any?,
    val sectionHProvider: () -> Any?,
    val sectionHLabelProvider: () -> Any?,
    val footerSectionProvider: () -> Any?,
    val footerSectionLabelProvider: () -> Any?,
    val bottomProvider: () -> Any?,
    val bottomLabelProvider: () -> Any?,
    val loadState: ParcelableSnapshotMutableIntState,
    val pageState: ParcelableSnapshotMutableIntState,
    val sectionIndex: ParcelableSnapshotMutableIntState,
    val sectionState: ParcelableSnapshotMutableIntState,
) : (D.j_2) -> Unit {
    // The states are read at call time and nothing is cached between calls, so a changed state
    // selects a different builder on the next invocation.
    override fun invoke(scope: D.j_2) {
        // Only 0 leads to the paged tables; 1 and -1 both take the plain branch.
        val loadStateInt = loadState.i()
        if (loadStateInt == 0) {
            val pageIndex = pageState.i()
            // A new empty list goes to the itemsSection entries that show no people, so their list
            // argument is never null.
            val noPeople = emptyList<Any?>()
            if (pageIndex == 0) {
                // Entries 1, 6 and 7 go to keyedSection with footerContent and no list. Entries 0
                // and 2 to 5 go to itemsSection with itemContent. A sectionIndex below 0 or above
                // 7 matches no branch and adds nothing.
                when (sectionIndex.i()) {
                    // On this page only entry 0 receives the people list, paired with
                    // headerProvider and titleProvider.
                    0 ->
                        AppUtils.itemsSection(
                            scope,
                            headerProvider,
                            titleProvider,
                            itemActionProvider,
                            people,
                            keyProvider,
                            itemContent,
                        )
                    // keyedSection takes no list, so only the provider pair, itemActionProvider,
                    // keyProvider and footerContent shape this section.
                    1 ->
                        AppUtils.keyedSection(
                            scope,
                            emptyProvider,
                            emptyLabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                    // Entries 2 to 5 all call itemsSection with the same empty list, so only their
                    // provider pairs differ.
                    2 ->
                        AppUtils.itemsSection(
                            scope,
                            footerProvider,
                            footerLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    3 ->
                        AppUtils.itemsSection(
                            scope,
                            footerActionProvider,
                            footerIconProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    4 ->
                        AppUtils.itemsSection(
                            scope,
                            errorProvider,
                            errorLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    5 ->
                        AppUtils.itemsSection(
                            scope,
                            retryProvider,
                            retryLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    // The loading pair is placed through keyedSection like entry 1, so it receives
                    // footerContent and not itemContent.
                    6 ->
                        AppUtils.keyedSection(
                            scope,
                            loadingProvider,
                            loadingLabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                    // Entry 7 uses the sectionA pair, and page 1 uses the same pair with the same
                    // builder at entry 7, so both pages give the same section for index 7.
                    7 ->
                        AppUtils.keyedSection(
                            scope,
                            sectionAProvider,
                            sectionALabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                }
            } else if (pageState.i() == 1) {
                // pageState is read a second time for this test. A page value other than 0 or 1,
                // such as 2, skips both tables and adds nothing.
                when (sectionIndex.i()) {
                    // On page 1, entry 0 again receives people, now paired with sectionBProvider
                    // and sectionBLabelProvider.
                    0 ->
                        AppUtils.itemsSection(
                            scope,
                            sectionBProvider,
                            sectionBLabelProvider,
                            itemActionProvider,
                            people,
                            keyProvider,
                            itemContent,
                        )
                    // Page 1 keeps page 0's builder for every index: keyed at 1, 6 and 7, and
                    // items with the empty list at 2 to 5.
                    1 ->
                        AppUtils.keyedSection(
                            scope,
                            sectionCProvider,
                            sectionCLabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                    2 ->
                        AppUtils.itemsSection(
                            scope,
                            sectionDProvider,
                            sectionDLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    3 ->
                        AppUtils.itemsSection(
                            scope,
                            sectionEProvider,
                            sectionELabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    4 ->
                        AppUtils.itemsSection(
                            scope,
                            sectionFProvider,
                            sectionFLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    5 ->
                        AppUtils.itemsSection(
                            scope,
                            sectionGProvider,
                            sectionGLabelProvider,
                            itemActionProvider,
                            noPeople,
                            keyProvider,
                            itemContent,
                        )
                    6 ->
                        AppUtils.keyedSection(
                            scope,
                            sectionHProvider,
                            sectionHLabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                    // Same sectionA pair and keyedSection call as entry 7 on page 0.
                    7 ->
                        AppUtils.keyedSection(
                            scope,
                            sectionAProvider,
                            sectionALabelProvider,
                            itemActionProvider,
                            keyProvider,
                            footerContent,
                        )
                }
            }
        } else {
            // The plain branch ignores pageState and sectionIndex. sectionState picks the
            // footer-section pair at 0 or the bottom pair at 1, and any other value adds nothing.
            when (sectionState.i()) {
                // plainSection receives no keyProvider, unlike itemsSection and keyedSection, but
                // still gets itemActionProvider and footerContent.
                0 ->
                    AppUtils.plainSection(
                        scope,
                        footerSectionProvider,
                        footerSectionLabelProvider,
                        itemActionProvider,
                        footerContent,
                    )
                1 ->
                    AppUtils.plainSection(
                        scope,
                        bottomProvider,
                        bottomLabelProvider,
                        itemActionProvider,
                        footerContent,
                    )
            }
        }
    }
}
