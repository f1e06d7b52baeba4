/*
 * Draws the pinned header of a results list as a full-width row inside a column with a background.
 * The header person reaches a ResultRow through a set of remembered providers and readers.
 */
package app.race

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.ResultRow
import app.common.badgeFor
import app.components.ConstantActions
import app.data.RaceTablesPerson
import app.screens.ScreenActions
import app.ui.DefaultValueProvider
import app.widgets.SelectionCallbacks
import kotlin.jvm.internal.K_2

class StickyHeaderContent(
    private val header: RaceTablesPerson,
    private val rows: List<RaceTablesPerson>,
    private val compact: Boolean,
    private val onItemClick: () -> Unit,
    private val selectedRef: K_2
) {
    /**
     * Content is an extension on LazyItemScope, so it can only be called from inside an item or
     * stickyHeader lambda, as ResultsListBuilder does through with(...).
     */
    @Composable
    fun LazyItemScope.Content() {
        val modifier = Modifier
            .fillMaxWidth()
            .background(P.E_2.a.current.n, m0.L_2.a_5)
        Column(modifier, verticalArrangement = C.j_2.c, horizontalAlignment = f0.b_2.o) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = C.j_2.a, verticalAlignment = f0.b_2.l) {
                // Providers built from header are keyed on header, and the list checker is keyed
                // on rows and header, so they are recreated when those change. Providers without
                // keys are created once and kept across recompositions.
                ResultRow(
                    remember { ScreenActions(20) },
                    remember(header) { FieldReader(header, 1) },
                    remember { ConstantActions(1) },
                    remember { ConstantActions(1) },
                    remember(header) { FieldReader(header, 2) },
                    remember { DefaultValueProvider(10) },
                    remember { DefaultValueProvider(10) },
                    remember { DefaultValueProvider(10) },
                    remember { DefaultValueProvider(10) },
                    remember(header) { FieldReader(header, 3) },
                    remember(header) { FieldReader(header, 0) },
                    remember { DefaultValueProvider(10) },
                    remember(rows, header) { ListContainsChecker(rows, header, 0) },
                    remember { ConstantActions(1) },
                    remember { ConstantActions(1) },
                    remember(compact, header) { ConditionalIntReader(compact, header, 0) },
                    badgeFor(header.runningPersonId, onItemClick),
                    remember(compact, header) { ConditionalIntReader(compact, header, 1) },
                    trailingAction = remember { DefaultValueProvider(10) },
                    selection = SelectionCallbacks(selectedRef, 8),
                )
            }
        }
    }
}
