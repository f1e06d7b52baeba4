/*
 * Stores the arguments of one of three composables and calls it again when invoked with an S.p_2
 * first argument and an Integer. Mode 0 calls AppUtils.renderPersonItem, mode 1
 * RaceSummaryKt.ContentSection, and any other mode MedalsUtils.showSeasonPager; the constructor
 * taking a List and a Function0 always picks mode 2.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.data.PersonTeam;
import app.model.FeatureKey;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.medals.MedalsUtils;
import app.competition.RaceSummaryKt;

public final class DispatchLambda implements Function2 {
    public final int mode;
    public final boolean flag;
    public final int changed;
    /**
     * first and second are cast by mode at invoke time: PersonTeam and FeatureKey for mode 0, List
     * and Function1 for mode 1, List and Function0 otherwise. A mismatch fails with
     * ClassCastException only then.
     */
    public final Object first;
    public final Object second;

    public DispatchLambda(Object first, Object second, boolean flag, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    public DispatchLambda(List first, boolean flag, Function0 second, int changed) {
        this.mode = 2;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        S.p_2 composer = (S.p_2) o1;
        Integer integer = (Integer) o2;
        switch (mode) {
            case 0:
                {
                    integer.intValue();
                    // Every branch passes changed with bit 0 set, so changed 0 becomes 1, before
                    // handing it to S.d_2.Q.
                    int updated = S.d_2.Q(changed | 1);
                    AppUtils.renderPersonItem((PersonTeam) this.first, (FeatureKey) this.second, this.flag, composer, updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    int updated = S.d_2.Q(changed | 1);
                    RaceSummaryKt.ContentSection((List) this.first, (Function1) this.second, this.flag, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // getClass here, like intValue in the other branches, only forces a
                    // NullPointerException on a null second argument; the number itself is
                    // ignored.
                    integer.getClass();
                    int updated = S.d_2.Q(changed | 1);
                    boolean flag = this.flag;
                    Function0 action = (Function0) this.second;
                    MedalsUtils.showSeasonPager((List) this.first, flag, action, composer, updated);
                    return Unit.INSTANCE;
                }
        }
    }
}
