/*
 * Runs one of three AppUtils actions with the captured callback and the given composer, chosen by
 * kind: 0 calls runAction0, 1 calls runAction1, and any other value calls runAction2. The first
 * constructor argument is discarded, and each target gets a mask built from 1.
 */
package app.ui;

import app.coroutines.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SimpleActionHandler implements Function2 {
    public final int kind;

    public final Function0 action;

    public SimpleActionHandler(int unused, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        switch (this.kind) {
            case 0:
                AppUtils.runAction0(this.action, composer, S.d_2.Q(1));
                break;
            case 1:
                AppUtils.runAction1(this.action, composer, S.d_2.Q(1));
                break;
            default:
                AppUtils.runAction2(this.action, composer, S.d_2.Q(1));
                break;
        }

        return Unit.INSTANCE;
    }
}
