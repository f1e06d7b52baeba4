/*
 * Composes a sprint panel as a function of a composer and flags: unless the flags and composer.D()
 * allow a skip, it sets up one layout node with a FillElement modifier and the value from C.o_2.e,
 * then draws the header and content through AppUtils. The header gets a PanelAction over the
 * title, subtitle and action lambdas, cached and rebuilt when g reports any of the three changed.
 */
package app.race

import androidx.compose.foundation.layout.FillElement
import app.compose.LayoutSupport
import app.coroutines.AppUtils

@Suppress("FunctionName")
class SprintPanel(
    private val titleContent: () -> Unit,
    private val subtitleContent: () -> Unit,
    private val actionContent: () -> Unit,
    private val leadingContent: () -> Unit,
    private val trailingContent: () -> Unit,
    private val contentBody: () -> Unit,
    private val overlayContent: () -> Unit
) : Function2<S.p_2, Int, Unit> {
    override fun invoke(composer: S.p_2, j: Int) {
        // With j = 2 the masked value equals 2, so skipping depends on D(); with j = 3 or j = 0
        // the body always runs.
        if (j and 3 != 2 || !composer.D()) {
            val fillElement: FillElement = androidx.compose.foundation.layout.c_2.c
            val maxSizeModifier = fillElement
            val bVar = f0.b_2.b
            val composer3 = composer
            val modifier = maxSizeModifier
            val measurePolicy = C.o_2.e(bVar, false)
            val UByte2 = composer3.P
            val propertyContext = composer3.n()
            val modifier2 = f0.a_2.c(composer3, modifier)
            val cVar = E0.f_2.b
            composer3.a0()
            if (composer3.O) {
                composer3.m(cVar)
            } else {
                composer3.j0()
            }
            val f = E0.f_2.e
            S.d_2.M(composer3, f, measurePolicy)
            val f2 = E0.f_2.d
            S.d_2.M(composer3, f2, propertyContext)
            val f3 = E0.f_2.f
            if (composer3.O || composer3.M() != UByte2) {
                LayoutSupport.applyKeyHash(UByte2, composer3, UByte2, f3)
            }
            val f4 = E0.f_2.c
            S.d_2.M(composer3, f4, modifier2)
            composer.W(2037268429)
            val composer4 = composer
            val changedInstance =
                composer4.g(titleContent) or composer4.g(subtitleContent) or composer4.g(
                    actionContent
                )
            var rememberedValue = composer4.M()
            if (changedInstance || rememberedValue === S.l_2.a) {
                val function = PanelAction(
                    titleContent,
                    subtitleContent,
                    actionContent,
                    1
                )
                rememberedValue = function
                composer4.g0(rememberedValue)
            }
            composer4.q(false)
            AppUtils.sprintHeader(rememberedValue as Function0<*>, leadingContent, trailingContent, composer, 0)
            // Arguments are positional: subtitle, action and title come first here, not in
            // PanelAction's order.
            AppUtils.sprintContent(subtitleContent, actionContent, titleContent, contentBody, overlayContent, composer, 0)
            composer.q(true)
            return
        }
        composer.R()
    }
}
