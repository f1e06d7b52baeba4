/*
 * Replays a call to AppUtils.renderDetailPanel with the given composer. It forwards a person-team,
 * range bounds, an optional initial value, two state holders, step, low, high, spacing, a change
 * callback and an enabled flag. The change mask is passed with its lowest bit set and the forced
 * mask is passed as stored; the second invocation argument is not used.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.data.PersonTeam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsActionHandler implements Function2 {
    public final PersonTeam settings;
    public final double minValue;
    public final double maxValue;
    /**
     * The field is boxed, so it can hold null, and it is forwarded as is.
     */
    public final Integer initial;

    public final S.Z_2 rightState;
    public final S.Z_2 leftState;

    public final double spacing;

    public final double step;
    public final int changed, forceRecompose;
    public final double low,high;
    public final boolean enabled;

    public final Function1 onChange;

    /**
     * The constructor takes leftState before rightState and high before spacing, while the fields
     * are declared in a different order. renderDetailPanel receives them in constructor order.
     */
    public SettingsActionHandler(PersonTeam settings, double minVal, double maxVal, Integer initial, S.Z_2 leftState, S.Z_2 rightState, double step, double low, double high, double spacing, Function1 onChange, boolean enabled, int changed, int forced) {
        this.settings = settings;
        this.minValue = minVal;
        this.maxValue = maxVal;
        this.initial = initial;
        this.leftState = leftState;
        this.rightState = rightState;
        this.step = step;
        this.low = low;
        this.high = high;
        this.spacing = spacing;
        this.onChange = onChange;
        this.enabled = enabled;
        this.changed = changed;
        this.forceRecompose = forced;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        AppUtils.renderDetailPanel(this.settings, this.minValue, this.maxValue, this.initial, this.leftState, this.rightState, this.step, this.low, this.high, this.spacing, this.onChange, this.enabled, composer, S.d_2.Q(this.changed | 1), S.d_2.Q(this.forceRecompose));
        return Unit.INSTANCE;
    }
}
