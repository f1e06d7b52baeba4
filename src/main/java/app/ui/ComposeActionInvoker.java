/*
 * Adapts a Kotlin two-argument function into one call of AppUtils.renderFilterPanel, replaying the
 * owner, the six callbacks and the key captured at construction. The first argument is cast to the
 * composer type. The second is unboxed but its value is not used, and every call returns Unit.
 */
package app.ui;

import app.coroutines.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionInvoker implements Function2 {
    public final int key;
    public final D.C_2 owner;

    public final Function0 first,second,third;
    public final Function1 onChange;
    public final Function0 fourth,fifth;

    public ComposeActionInvoker(D.C_2 owner, Function0 first, Function0 second, Function0 third, Function1 onChange, Function0 fourth, Function0 fifth, int key) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onChange = onChange;
        this.fourth = fourth;
        this.fifth = fifth;
        this.key = key;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        // The key is OR-ed with 1 before it is passed on, so key 4 becomes 5 and key 5 stays 5.
        AppUtils.renderFilterPanel(this.owner, this.first, this.second, this.third, this.onChange, this.fourth, this.fifth, composer, S.d_2.Q(this.key | 1));
        return Unit.INSTANCE;
    }
}
