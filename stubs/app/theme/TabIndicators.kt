// Stand-in for material3's TabRowDefaults.SecondaryIndicator and TabRowDefaults.tabIndicatorOffset
// under the invented name app.theme.TabIndicators, taking the composer and the $changed bits the
// way the decompiled tab indicator lambdas pass them.
package app.theme

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.competition.runComposable

object TabIndicators {
    fun indicatorOffset(position: TabPosition): Modifier = Modifier.tabIndicatorOffset(position)

    fun Indicator(modifier: Modifier, height: Float, color: Color, composer: Composer, changed: Int, defaults: Int) =
        composer.runComposable { TabRowDefaults.SecondaryIndicator(modifier, height.dp, color) }
}
