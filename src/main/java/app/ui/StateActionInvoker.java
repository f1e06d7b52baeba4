/*
 * Forwards three captured callbacks and a composer to one of seven rendering functions, chosen by
 * kind. Kinds 0, 1 and 2 go to runFirstAction, runSecondAction and runThirdAction. Kinds 3 and 4
 * go to l and h of com.bumptech.glide.c_2, kind 5 to runFourthAction, and 6 or any other value to
 * runFifthAction. The fourth constructor argument is discarded and the second invocation argument
 * is not used.
 */
package app.ui;

import app.coroutines.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateActionInvoker implements Function2 {
    public final int kind;

    public final Function0 first;
    public final Function0 second;
    public final Function0 third;

    public StateActionInvoker(Function0 first, Function0 second, Function0 third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        switch (this.kind) {
            case 0:
                AppUtils.runFirstAction(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            case 1:
                AppUtils.runSecondAction(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            case 2:
                AppUtils.runThirdAction(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            case 3:
                com.bumptech.glide.c_2.l(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            case 4:
                com.bumptech.glide.c_2.h(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            case 5:
                AppUtils.runFourthAction(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
            default:
                AppUtils.runFifthAction(this.first, this.second, this.third, composer, S.d_2.Q(1));
                break;
        }

        return Unit.INSTANCE;
    }
}
