/*
 * Supplies the body for a tooltip scope. Both variants pass the same three slots to P.t0_2.g: the
 * title from titleState, an action built from scope and tooltipState, and the text from textState.
 * They differ only in the group keys and in the tags given to StateContent and TooltipAction, and
 * any variant other than 0 takes the second branch.
 */
package app.race

import components.StateContent
import components.TooltipAction
import kotlinx.coroutines.CoroutineScope

class TooltipContent(
    @JvmField val titleState: S.Z_2,
    @JvmField val scope: CoroutineScope,
    @JvmField val tooltipState: P.E1_2,
    @JvmField val textState: S.Z_2,
    @JvmField val variant: Int
) : b9.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val tooltipScope = o as P.B1_2
                val composer = o1 as S.p_2
                val changed = (o2 as Number).toInt()
                // The flags keep bits 1 to 3 of changed (mask 0xe) and add the fixed bits
                // 0x30000d80; for example, changed 0x7 gives 0x30000d86.
                P.t0_2.g(
                    tooltipScope, null,
                    a0.i.b(-1486631750, StateContent(titleState, 3), composer),
                    a0.i.b(1706051801, TooltipAction(scope, tooltipState, 6), composer),
                    0L, null, null, 0.0f, 0.0f,
                    a0.i.b(-612683373, StateContent(textState, 4), composer),
                    composer, (changed and 0xe) or 0x30000d80
                )
                return N8.F_2.a
            }
            else -> {
                val tooltipScope = o as P.B1_2
                val composer = o1 as S.p_2
                val changed = (o2 as Number).toInt()
                P.t0_2.g(
                    tooltipScope, null,
                    a0.i.b(2003920281, StateContent(titleState, 5), composer),
                    a0.i.b(901636536, TooltipAction(scope, tooltipState, 7), composer),
                    0L, null, null, 0.0f, 0.0f,
                    a0.i.b(-1417098638, StateContent(textState, 6), composer),
                    composer, (changed and 0xe) or 0x30000d80
                )
                return N8.F_2.a
            }
        }
    }
}
