/*
 * Draws one settings row as a Box with two stacked children: a title row at 70% width, and a
 * full-width row with a status badge, a toggle button and a progress indicator. The providers are
 * invoked during composition, so each recomposition reads the current title, subtitle and enabled
 * values.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils
import app.lambda.Content2Lambda
import app.model.ItemStatus

class SettingsRowContent(
    private val titleProvider: () -> String,
    private val highlighted: Boolean,
    private val subtitleProvider: () -> Double,
    private val status: ItemStatus,
    private val enabledProvider: () -> Boolean,
    private val toggleLabel: () -> Unit,
    private val showProgress: Boolean,
    private val detailProvider: () -> Unit
) : Content2Lambda {

    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        Box(Modifier.fillMaxWidth().padding(4.dp, 2.dp), f0.b_2.b) {
            Row(Modifier.fillMaxWidth(0.7f), C.j_2.a, f0.b_2.m) {
                val title = titleProvider.invoke()
                // Highlighted rows use a fixed color constant, and other rows take a color from
                // the current value of a composition local.
                val contentColor =
                    if (highlighted) m0.u_2.i else P.E_2.a.current.d
                Text(title, color = contentColor, fontWeight = S0.l_2.g)
            }
            Row(Modifier.fillMaxWidth(), C.j_2.b, f0.b_2.m) {
                // The badge gets the subtitle provider itself rather than its value, so it can
                // read the value on its own.
                AppUtils.StatusBadge(subtitleProvider, status)
                AppUtils.ToggleButton(toggleLabel, enabledProvider.invoke())
                // the progress indicator is only shown below 99 percent
                val showBar = showProgress && subtitleProvider.invoke() < 99.0
                // For example, a subtitle of 98.5 passes true and 99.0 passes false, and
                // showProgress false passes false at any value.
                AppUtils.ProgressIndicator(detailProvider, showBar)
            }
        }
    }
}
