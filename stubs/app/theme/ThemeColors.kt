// Stand-in for the R8-outlined FontWeight.Bold under the invented name app.theme.ThemeColors, and
// for the two colours of TeamSectionContent's reserve report (moved down red, moved up green).
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ThemeColors {
    @JvmField
    val emphasis: FontWeight = FontWeight.Bold

    val Demoted = Color(0xFFC62828)
    val Promoted = Color(0xFF2E7D32)
}
