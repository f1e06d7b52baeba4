/*
 * Draws AppUtils.StickyHeader, wrapping onAction in a CallbackWrapperLambda that is kept through
 * the S.p_2 and rebuilt only when required.
 */
package app.ui

import app.coroutines.AppUtils

class StickyHeaderLambda(
    val onAction: (Any?) -> Any?,
    val state: x.z0_2,
    val enabled: Boolean,
    val selected: Boolean,
    val locked: Boolean,
    val dimmed: Boolean,
    val shouldShow: Function0<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as D.c_2
        val composer = p2 as S.p_2
        val intValue = (p3 as Number).toInt()
        if ((intValue and 0x11) == 16 && composer.D()) composer.R() else {
            composer.W(-47154454)
            val callback = onAction
            val changed = composer.g(callback)
            var compositionLambda9 = composer.M()
            // The wrapper is rebuilt and stored with g0 when composer.g reports a change for
            // onAction or M() returns S.l_2.a; otherwise the stored one is reused.
            if (changed || compositionLambda9 == S.l_2.a) {
                compositionLambda9 = CallbackWrapperLambda(1, callback)
                composer.g0(compositionLambda9)
            }
            val onClick = compositionLambda9 as (Any?) -> Any?
            composer.q(false)
            // The fourth argument is true only when selected, locked and dimmed are all false;
            // shouldShow must return a Boolean or the cast throws.
            AppUtils.StickyHeader(
                onClick,
                state,
                enabled,
                (!selected && !locked && !dimmed),
                shouldShow() as Boolean,
                composer,
                0
            )
        }
        return Unit
    }
}
