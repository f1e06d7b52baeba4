/*
 * Acts as a Compose restart lambda. Given a Composer and an Integer, it re-runs one of four
 * AppUtils composables with the captured value and action. The stored mode picks which one, so one
 * class serves several call sites.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    public final int mode;
    public final Double value;
    public final Function1 action;

    public ActionDispatcher(Double value, Function1 action, int unused, int mode) {
        this.mode = mode;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Modes 0, 1 and 2 pick dispatchAction, dispatchSwitch and dispatchToggle. Any other mode,
        // negatives included, falls to dispatchCallback.
        switch (mode) {
            case 0:
                {
                    // Each branch passes a constant 1 through updateChangedFlags rather than a
                    // stored mask, so every call starts from the same changed flags whatever the
                    // mode.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUtils.dispatchAction(value, action, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUtils.dispatchSwitch(value, action, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUtils.dispatchToggle(value, action, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUtils.dispatchCallback(value, action, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
