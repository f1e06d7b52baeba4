// Stand-in for the R8-outlined FontWeight.Bold under the invented name app.theme.ThemeColors.
package app.theme

import androidx.compose.ui.text.font.FontWeight

object ThemeColors {
    @JvmField
    val emphasis: FontWeight = FontWeight.Bold
}
