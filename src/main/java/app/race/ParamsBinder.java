/*
 * Compose restart lambda that re-runs AppUtils.bindParamsControls with captured values. These are
 * a list, a number, an optional Integer, a PanelState, four actions and one callback.
 */
package app.race;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import app.sheet.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsBinder implements Function2 {
    public final List items;
    public final double value;
    /**
     * Boxed, so it can be null; it is passed on unchanged.
     */
    public final Integer optionalValue;
    public final Function0 firstAction;
    public final PanelState panelState;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 callback;
    public final Function0 fourthAction;
    public final int mode;

    public ParamsBinder(List items, double value, Integer optionalValue, Function0 firstAction, PanelState panelState,
            Function0 secondAction, Function0 thirdAction, Function1 callback, Function0 fourthAction, int mode) {
        this.items = items;
        this.value = value;
        this.optionalValue = optionalValue;
        this.firstAction = firstAction;
        this.panelState = panelState;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.callback = callback;
        this.fourthAction = fourthAction;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // intValue throws if the second argument is null, so a missing Integer fails before the
        // call.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The stored mode gets bit 0 set and goes through updateChangedFlags. For a mode of 0, the
        // input is 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(mode | 1);
        // The PanelState sits between the first and second actions in the call, matching the
        // constructor order.
        AppUtils.bindParamsControls(items, value, optionalValue, firstAction, panelState, secondAction, this.thirdAction, callback, fourthAction, composer, changed);
        return Unit.INSTANCE;
    }
}
