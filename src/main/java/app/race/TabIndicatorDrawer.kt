package app.race

import kotlin.jvm.internal.Ref

/**
 * Draws the indicator under the tab at [index], if that tab exists.
 */
class TabIndicatorDrawer(
    val index: Ref.IntRef,
    val kind: Int,
) : (List<P.c1_2>, S.p_2, Int) -> Unit {
    override fun invoke(tabPositions: List<P.c1_2>, composer: S.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // The index is a shared mutable ref and can point past the current tab list, so
                // drawing is skipped instead of indexing out of range.
                if (index.element < tabPositions.size) {
                    P.e1_2.a.a(
                        P.e1_2.b(tabPositions[index.element]),
                        3,
                        (composer.l(P.E_2.a) as P.C_2).l,
                        composer,
                        48,
                        0,
                    )
                }
            }

            else -> {
                // Same bounds guard as kind 0: a tab index beyond the list draws nothing.
                if (index.element < tabPositions.size) {
                    P.e1_2.a.a(
                        P.e1_2.b(tabPositions[index.element]),
                        3,
                        (composer.l(P.E_2.a) as P.C_2).l,
                        composer,
                        48,
                        0,
                    )
                }
            }
        }
    }
}
