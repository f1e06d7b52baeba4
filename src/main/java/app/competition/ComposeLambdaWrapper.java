/*
 * Composable content lambda that takes a composer and a changed-flags int. Its two variants differ
 * only in argument order and in the integer keys and tags passed on. Each variant either calls
 * composer.R(), or fetches a stored Function0 from the composer, builds a new ResetAfterAction
 * from the captured state and action when needed, and passes that Function0 with a TitleContent
 * built from the title to t0_2.h.
 */
package app.competition;

import P.t0_2;
import S.Z_2;
import S.l_2;
import S.p_2;
import app.ui.ResetAfterAction;
import components.TitleContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * The constructor used fixes the variant: 0 for the (state, action, title) form and 1 for the
     * (action, state, title) form. invoke treats any value other than 0 as variant 1.
     */
    public final int variant;
    public final Function0 $action;
    public final Z_2 $state;

    public final String $title;

    public ComposeLambdaWrapper(Z_2 mutableState, Function0 function0, String str) {
        this.variant = 0;
        this.$state = mutableState;
        this.$action = function0;
        this.$title = str;
    }

    public ComposeLambdaWrapper(Function0 function0, Z_2 mutableState, String str) {
        this.variant = 1;
        this.$action = function0;
        this.$state = mutableState;
        this.$title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                p_2 composer = (p_2) obj;
                // The else path runs when the low two bits of the flags are not exactly 2, or when
                // composer.D() returns false. For example, flags 6 gives 6 & 3 = 2, while flags 7
                // gives 3.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(-1613939092);
                    Z_2 mutableState = this.$state;
                    boolean changed = composer.g(mutableState);
                    Function0 function0 = this.$action;
                    boolean changed2 = composer.g(function0);
                    boolean z2 = changed | changed2;
                    Object rememberedValue = composer.M();
                    // A new ResetAfterAction replaces the value from composer.M() when either g
                    // check returned true or that value equals l_2.a. Otherwise the earlier
                    // instance is reused, so t0_2.h keeps getting the same Function0.
                    if (z2 || rememberedValue == l_2.a) {
                        rememberedValue = new ResetAfterAction(mutableState, function0, 10);
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    t0_2.h((Function0) rememberedValue, null, false, null, null, null, a0.i.b(-2019696114, new TitleContent(this.$title, 2), composer), composer, 805306368, 510);
                }
                break;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    // Same flow as variant 0, except that g checks the action before the state and
                    // ResetAfterAction receives its two arguments swapped, with 11 instead of 10.
                    composer2.W(-1613932929);
                    Function0 function02 = this.$action;
                    boolean changed3 = composer2.g(function02);
                    Z_2 mutableState2 = this.$state;
                    boolean changed4 = composer2.g(mutableState2);
                    boolean z3 = changed3 | changed4;
                    Object rememberedValue2 = composer2.M();
                    if (z3 || rememberedValue2 == l_2.a) {
                        rememberedValue2 = new ResetAfterAction(function02, mutableState2, 11);
                        composer2.g0(rememberedValue2);
                    }
                    composer2.q(false);
                    t0_2.h((Function0) rememberedValue2, null, false, null, null, null, a0.i.b(279968460, new TitleContent(this.$title, 3), composer2), composer2, 805306368, 510);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
