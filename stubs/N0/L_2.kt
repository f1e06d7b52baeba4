// Stand-in for androidx.compose.ui.text.TextStyle (R8 name N0.L_2; a = copy with its defaults
// bitmask), whose mangled copy cannot be called from Java. Bit 0 of defaults stands for color and
// bit 2 for fontWeight; the callers change no other field.
package N0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

object L_2 {
    @JvmStatic
    fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, background: Long, textDecoration: Any?, defaults: Int): TextStyle {
        var copy = style
        if (defaults and 1 == 0) copy = copy.copy(color = Color(color.toULong()))
        if (defaults and 4 == 0) copy = copy.copy(fontWeight = fontWeight)
        return copy
    }
}
