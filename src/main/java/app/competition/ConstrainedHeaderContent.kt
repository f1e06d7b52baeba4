/*
 * Lays out a header column with an ActionButton below it, sized for a width-constrained box. Which
 * parts of the column appear depends on the subtitle and on scope.maxWidth. A non-empty subtitle
 * shows only the title. An empty one shows the list, and adds the title only at 350dp or wider.
 */
package app.competition

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import common.SharedLambdas
import components.ComponentLambdas
import screens.ActionButton

class ConstrainedHeaderContent(
    val titleProvider: () -> Unit,
    val subtitle: String,
    val onAction: (String) -> Unit,
    val enabled: Boolean,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val compact: Boolean,
    val stateHolder: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        Column(Modifier.padding(bottom = 48.dp).fillMaxWidth()) {
            // Without a subtitle the title is shown only on wide layouts
            if (subtitle != "" || scope.maxWidth >= 350.dp) {
                // Reading stateHolder.value during composition makes this content recompose
                // whenever that state changes.
                showTitle(onAction, stateHolder.value, enabled, subtitle)
            }
            // For example, an empty subtitle at 320dp width shows the list alone.
            if (subtitle == "") {
                showList(items, onItemClick, compact)
            }
        }
        ActionButton(
            titleProvider,
            remember { ComponentLambdas(0) },
            stringResource(2132017847),
            false,
            remember { SharedLambdas(29) },
            false,
            null,
            null
        )
    }
}
