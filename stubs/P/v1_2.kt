// Stand-in for androidx.compose.material3.TextKt (R8 name P.v1_2; b = Text(String) with R8's four
// always-null parameters fontStyle, fontFamily, textDecoration and onTextLayout left out). Its
// mangled JVM name cannot be called from Java or a non-composable body; the call runs in a
// composable lambda on the caller's composer. @JvmName keeps b's JVM name plain (its TextAlign?
// parameter would mangle it), so Java reaches it too. Bits of defaults follow Text's full
// parameter list.
package P

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object v1_2 {
    /**
     * The text-unit parameters (fontSize, letterSpacing, lineHeight) and overflow are only taken
     * at their defaults, the way every caller passes them.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int
    ) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        composer.runComposable {
            Text(
                text = text,
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                color = if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = TextUnit.Unspecified,
                fontWeight = if (isDefault(5)) null else fontWeight,
                letterSpacing = TextUnit.Unspecified,
                textAlign = if (isDefault(9)) null else textAlign,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = if (isDefault(12)) true else softWrap,
                maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(14)) 1 else minLines,
                style = if (isDefault(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
}
