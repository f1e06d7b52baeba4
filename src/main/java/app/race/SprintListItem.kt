/*
 * Renders one row of the sprint list as a three-argument function of an item scope, a composer and
 * an int of flags. Unless the flags and composer.D() allow a skip, it sets up one column node
 * whose modifier carries a lambda passing event to onSelect, then builds a series of callbacks and
 * providers and hands them, with an indicator from AppUtils.indicatorFor, to
 * AppUtils.sprintEventRow. Each cached value is read back through M and replaced through g0 only
 * when a captured input is reported changed or the stored value is S.l_2.a, so renders with
 * unchanged inputs reuse the same instances. The inputs checked are event, index, mode, speed,
 * selectedIndex, onSelect, onRetry and onStart; onStop only reaches indicatorFor, which is not
 * cached.
 */
package app.race

import app.common.LambdaAction
import app.compose.LayoutSupport
import app.coroutines.AppUtils
import app.data.RaceTablesPerson
import app.ui.DefaultValueProvider
import app.ui.IntValueSupplier

@Suppress("FunctionName")
class SprintListItem(
    private val onSelect: (RaceTablesPerson) -> Unit,
    private val event: RaceTablesPerson,
    private val index: Int,
    private val mode: Int,
    private val speed: Double,
    private val onRetry: () -> Unit,
    private val selectedIndex: Int?,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit
) : Function3<D.c_2, S.p_2, Int, Unit> {
    override fun invoke(
        itemScope: D.c_2,
        composer: S.p_2,
        j: Int
    ) {
        // With j = 16 the masked value is 16, so the body is skipped only if composer.D() returns
        // true, and composer.R() runs instead; with j = 17 or j = 0 the masked value is not 16 and
        // the body always runs.
        if (j and 17 != 16 || !composer.D()) {
            // Full-width clickable column that hosts the event row.
            val aVar = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0f)
            composer.W(1183114337)
            val onSelectCapture = onSelect
            val eventCapture = event
            val composer2 = composer
            // The flags are joined with a non-short-circuit or, so both g and i run for onSelect
            // and event on every pass, even when the first already reports a change.
            val changedInstance =
                composer2.g(onSelectCapture) or composer2.i(eventCapture)
            var rememberedValue = composer2.M()
            if (changedInstance || rememberedValue === S.l_2.a) {
                val function0: () -> Unit = { onSelectCapture.invoke(eventCapture) }
                rememberedValue = function0
                composer2.g0(function0)
            }
            composer2.q(false)
            // The cached select lambda goes in as the fourth argument; with the same onSelect and
            // event it is the same instance as on the previous render.
            val modifier = androidx.compose.foundation.a_2.d(
                aVar,
                false,
                null,
                rememberedValue as Function0<*>,
                7
            )
            val e = C.Q_2.a(C.j_2.a, f0.b_2.l, composer2, 0)
            val UByte = composer2.P
            val propertyContext = composer2.n()
            val modifier2 = f0.a_2.c(composer2, modifier)
            val cVar = E0.f_2.b
            composer2.a0()
            if (composer2.O) {
                composer2.m(cVar)
            } else {
                composer2.j0()
            }
            val f7 = E0.f_2.e
            S.d_2.M(composer2, f7, e)
            val f2 = E0.f_2.d
            S.d_2.M(composer2, f2, propertyContext)
            val f3 = E0.f_2.f
            // applyKeyHash runs when O is true or when the value from M is not the UByte value
            // read from P before the node was set up; otherwise it is skipped.
            if (composer2.O || composer2.M() != UByte) {
                LayoutSupport.applyKeyHash(UByte, composer2, UByte, f3)
            }
            val f12 = E0.f_2.c
            S.d_2.M(composer2, f12, modifier2)
            composer2.W(1959364395)
            // This supplier depends only on index, checked through e, so a row whose index goes
            // from 3 to 4 gets IntValueSupplier(4, 13) once e reports the change, while an edited
            // event at the same index keeps the old one.
            val indexCapture = index
            val composer3 = composer
            val changedInstance2 = composer3.e(indexCapture)
            var rememberedValue2 = composer3.M()
            if (changedInstance2 || rememberedValue2 === S.l_2.a) {
                rememberedValue2 = IntValueSupplier(indexCapture, 13)
                composer3.g0(rememberedValue2)
            }
            composer3.q(false)
            composer3.W(1959365889)
            // Three FieldReader values over the same event sit in separate keyed blocks with
            // second arguments 9, 7 and 8; a change to event reported by i rebuilds each of them.
            val changedInstance3 = composer3.i(eventCapture)
            var rememberedValue3 = composer3.M()
            if (changedInstance3 || rememberedValue3 === S.l_2.a) {
                rememberedValue3 = FieldReader(eventCapture, 9)
                composer3.g0(rememberedValue3)
            }
            composer3.q(false)
            composer3.W(1959368044)
            var rememberedValue4 = composer3.M()
            // No input check here: the LambdaAction is built only while the stored value is
            // S.l_2.a and is reused on later renders; every LambdaAction(1) and
            // DefaultValueProvider(10) block below follows this rule.
            if (rememberedValue4 === S.l_2.a) {
                rememberedValue4 = LambdaAction(1)
                composer3.g0(rememberedValue4)
            }
            composer3.q(false)
            composer3.W(1959369644)
            var rememberedValue5 = composer3.M()
            if (rememberedValue5 === S.l_2.a) {
                rememberedValue5 = LambdaAction(1)
                composer3.g0(rememberedValue5)
            }
            composer3.q(false)
            composer3.W(1959371169)
            val modeCapture = mode
            val speedCapture = speed
            val composer4 = composer
            // mode goes through e, event through i and speed through c; a change in any one, such
            // as speed moving from 1.0 to 1.5 with the same mode and event, rebuilds the
            // RaceRowMapper.
            val changedInstance4 = composer4.e(modeCapture) or composer4.i(eventCapture) or composer4.c(
                speedCapture
            )
            var rememberedValue6 = composer4.M()
            if (changedInstance4 || rememberedValue6 === S.l_2.a) {
                rememberedValue6 = RaceRowMapper(
                    modeCapture,
                    eventCapture,
                    speedCapture,
                    1
                )
                composer4.g0(rememberedValue6)
            }
            composer4.q(false)
            composer4.W(1959374283)
            var rememberedValue7 = composer4.M()
            if (rememberedValue7 === S.l_2.a) {
                rememberedValue7 = DefaultValueProvider(10)
                composer4.g0(rememberedValue7)
            }
            composer4.q(false)
            composer4.W(1959375755)
            var rememberedValue8 = composer4.M()
            if (rememberedValue8 === S.l_2.a) {
                rememberedValue8 = DefaultValueProvider(10)
                composer4.g0(rememberedValue8)
            }
            composer4.q(false)
            composer4.W(1959377166)
            val indexCapture2 = index
            val composer5 = composer
            val changedInstance5 = composer5.e(indexCapture2)
            var rememberedValue9 = composer5.M()
            if (changedInstance5 || rememberedValue9 === S.l_2.a) {
                // A second supplier over index, with 12 instead of 13 as its second argument; it
                // is rebuilt under the same condition as the first.
                rememberedValue9 = IntValueSupplier(indexCapture2, 12)
                composer5.g0(rememberedValue9)
            }
            composer5.q(false)
            composer5.W(1959378669)
            var rememberedValue10 = composer5.M()
            if (rememberedValue10 === S.l_2.a) {
                rememberedValue10 = DefaultValueProvider(10)
                composer5.g0(rememberedValue10)
            }
            composer5.q(false)
            composer5.W(1959382407)
            val changedInstance6 = composer5.i(eventCapture)
            var rememberedValue11 = composer5.M()
            if (changedInstance6 || rememberedValue11 === S.l_2.a) {
                rememberedValue11 = FieldReader(eventCapture, 7)
                composer5.g0(rememberedValue11)
            }
            composer5.q(false)
            composer5.W(1959384682)
            val changedInstance7 = composer5.i(eventCapture)
            var rememberedValue12 = composer5.M()
            if (changedInstance7 || rememberedValue12 === S.l_2.a) {
                rememberedValue12 = FieldReader(eventCapture, 8)
                composer5.g0(rememberedValue12)
            }
            composer5.q(false)
            composer5.W(1959387297)
            val onRetryCapture = onRetry
            val composer6 = composer
            val changedInstance8 =
                composer6.g(onRetryCapture) or composer6.i(eventCapture)
            var rememberedValue13 = composer6.M()
            if (changedInstance8 || rememberedValue13 === S.l_2.a) {
                // onRetry and onStart each feed two cached callbacks, an EventCallback and a
                // SelectionEventCallback that also captures selectedIndex; the last argument is 0
                // for the onRetry pair and 1 for the onStart pair.
                rememberedValue13 = EventCallback(onRetryCapture, eventCapture, 0)
                composer6.g0(rememberedValue13)
            }
            composer6.q(false)
            composer6.W(1959391921)
            // selectedIndex is nullable and is passed to g as it stands, so both null and a set
            // index are captured by the selection callbacks.
            val intArrayInstance = selectedIndex
            val composer7 = composer
            val changedInstance9 =
                composer7.g(intArrayInstance) or composer7.g(onRetryCapture) or composer7.i(
                    eventCapture
                )
            var rememberedValue14 = composer7.M()
            if (changedInstance9 || rememberedValue14 === S.l_2.a) {
                rememberedValue14 = SelectionEventCallback(intArrayInstance, onRetryCapture, eventCapture, 0)
                composer7.g0(rememberedValue14)
            }
            composer7.q(false)
            composer7.W(1959401484)
            var rememberedValue15 = composer7.M()
            if (rememberedValue15 === S.l_2.a) {
                rememberedValue15 = LambdaAction(1)
                composer7.g0(rememberedValue15)
            }
            composer7.q(false)
            composer7.W(1959402090)
            var rememberedValue16 = composer7.M()
            if (rememberedValue16 === S.l_2.a) {
                rememberedValue16 = LambdaAction(1)
                composer7.g0(rememberedValue16)
            }
            composer7.q(false)
            composer7.W(1959403678)
            val onStartCapture = onStart
            val composer8 = composer
            val changedInstance10 =
                composer8.g(onStartCapture) or composer8.i(eventCapture)
            var rememberedValue17 = composer8.M()
            if (changedInstance10 || rememberedValue17 === S.l_2.a) {
                rememberedValue17 = EventCallback(onStartCapture, eventCapture, 1)
                composer8.g0(rememberedValue17)
            }
            composer8.q(false)
            // Computed on every pass of the body and not stored through g0, so it reflects the
            // current event.state and onStop each time.
            val utils2 = AppUtils.indicatorFor(eventCapture.state, onStop)
            val composer9 = composer
            composer9.W(1959409789)
            val changedInstance11 =
                composer9.g(intArrayInstance) or composer9.g(onStartCapture) or composer9.i(
                    eventCapture
                )
            var rememberedValue18 = composer9.M()
            if (changedInstance11 || rememberedValue18 === S.l_2.a) {
                rememberedValue18 = SelectionEventCallback(intArrayInstance, onStartCapture, eventCapture, 1)
                composer9.g0(rememberedValue18)
            }
            composer9.q(false)
            composer9.W(1959413995)
            var rememberedValue19 = composer9.M()
            if (rememberedValue19 === S.l_2.a) {
                rememberedValue19 = DefaultValueProvider(10)
                composer9.g0(rememberedValue19)
            }
            composer9.q(false)
            // Arguments are positional: each cast value and each null or false slot must stay
            // where it is, and a cast throws ClassCastException if a stored value is not a
            // Function0.
            AppUtils.sprintEventRow(
                rememberedValue2 as Function0<*>,
                rememberedValue3 as Function0<*>,
                rememberedValue4 as Function0<*>,
                rememberedValue5 as Function0<*>,
                rememberedValue6 as Function0<*>,
                rememberedValue7 as Function0<*>,
                rememberedValue8 as Function0<*>,
                rememberedValue9 as Function0<*>,
                rememberedValue10 as Function0<*>,
                rememberedValue11 as Function0<*>,
                rememberedValue12 as Function0<*>,
                rememberedValue13 as Function0<*>,
                rememberedValue14 as Function0<*>,
                rememberedValue15 as Function0<*>,
                rememberedValue16 as Function0<*>,
                rememberedValue17 as Function0<*>,
                utils2,
                rememberedValue18 as Function0<*>,
                null,
                rememberedValue19 as Function0<*>,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                composer9,
                102436224,
                805334016,
                0,
                133431296
            )
            // q(true) then return ends the full-render path; the return keeps composer.R(), which
            // the skip path calls, from also running.
            composer9.q(true)
            return
        }
        composer.R()
    }
}
