/*
 * Holds the arguments of RaceSummaryKt.renderTrainingResults and calls it with the composer it
 * receives. The change mask passed on is S.d_2.Q applied to one fixed constant, so it is the same
 * for every instance.
 */
package app.competition;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import types.ScreenType;

public final class ScreenParamsComposable implements Function2 {
    public final Double score;
    public final ScreenType detailsType;
    public final double minValue;
    public final double maxValue;
    public final double limitA;
    public final double limitB;
    public final List items;
    public final Function2 onLoad;
    public final Function0 content;

    /**
     * The four doubles are stored in argument order as minValue, maxValue, limitA and limitB, and
     * are handed on in that same order.
     */
    public ScreenParamsComposable(Double d, ScreenType screenType, double d2, double d3, double d4, double d5, List list, Function2 function2, Function0 content, int i) {
        this.score = d;
        this.detailsType = screenType;
        this.minValue = d2;
        this.maxValue = d3;
        this.limitA = d4;
        this.limitB = d5;
        this.items = list;
        this.onLoad = function2;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        S.p_2 screen = (S.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = S.d_2.Q(12582913);
        Function2 onLoad = this.onLoad;
        RaceSummaryKt.renderTrainingResults(score, detailsType, minValue, maxValue, limitA, limitB, items, onLoad, content, screen, changed);
        return Unit.INSTANCE;
    }
}
