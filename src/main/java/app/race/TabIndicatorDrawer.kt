package app.race

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.internal.Ref

/**
 * Draws the indicator under the tab at [index], if that tab exists.
 */
class TabIndicatorDrawer(
    val index: Ref.IntRef,
    val kind: Int,
) : (List<TabPosition>, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(tabPositions: List<TabPosition>, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The index is a shared mutable ref and can point outside the current tab list, so
                // drawing is skipped instead of indexing out of range.
                if (index.element in tabPositions.indices) {
                    P.e1_2.a.a(
                        P.e1_2.b(tabPositions[index.element]),
                        3f,
                        (composer.consume(P.E_2.a) as ColorScheme).tertiaryContainer,
                        composer,
                        48,
                        0,
                    )
                }
            }

            else -> {
                // Same bounds guard as kind 0: a tab index outside the list draws nothing.
                if (index.element in tabPositions.indices) {
                    P.e1_2.a.a(
                        P.e1_2.b(tabPositions[index.element]),
                        3f,
                        (composer.consume(P.E_2.a) as ColorScheme).tertiaryContainer,
                        composer,
                        48,
                        0,
                    )
                }
            }
        }
    }
}
