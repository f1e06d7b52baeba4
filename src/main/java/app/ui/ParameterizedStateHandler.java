/*
 * Replays one call to AppUtils.runTrainingOverview with the composer it is invoked with. It
 * forwards the owner, person-team, four flags, count and callback captured at construction. The
 * last constructor argument is discarded, and the integer passed on is built from 1 rather than
 * from any stored mask.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.data.PersonTeam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedStateHandler implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final int count;
    public final boolean flag;

    public final Function1 callback;
    public final x.z0_2 owner;
    public final PersonTeam personTeam;

    public ParameterizedStateHandler(x.z0_2 owner, PersonTeam personTeam, boolean enabled, boolean visible, int count, boolean selected, Function1 callback, boolean flag, int unused) {
        this.owner = owner;
        this.personTeam = personTeam;
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
        this.selected = selected;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        // The arguments follow the constructor order, not the field declaration order: count sits
        // between visible and selected.
        AppUtils.runTrainingOverview(this.owner, this.personTeam, this.enabled, this.visible, this.count, this.selected, this.callback, this.flag, composer, S.d_2.Q(1));
        return Unit.INSTANCE;
    }
}
