/*
 * Defers a medals statistics composable until the composition invokes it with a Composer. Variant
 * 0 calls statsList, 1 calls statsGrid, and any other value calls statsRows, each with the same
 * list, AnalyticType and label. The second invoke argument is unboxed but not used.
 */
package app.people;

import N8.Unit;

import S.Composer;
import S.ComposerHelper;

import b9.Function2;

import d3.AnalyticType;

import ui.medals.MedalsUtils;

import java.util.List;

public final class ListLambda implements Function2 {
    public final String label;
    public final AnalyticType analyticType;
    public final List items;
    /**
     * Flags recorded by the caller. Each branch ORs in 1 and passes the result through
     * updateChangedFlags; for example, 4 becomes 5 before that call.
     */
    public final int changedFlags;
    public final int variant;

    public ListLambda(List list, AnalyticType analyticType, String str, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.analyticType = analyticType;
        this.label = str;
        this.changedFlags = i;
    }

    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                MedalsUtils.statsList(this.items, this.analyticType, this.label, composer, ComposerHelper.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                MedalsUtils.statsGrid(this.items, this.analyticType, this.label, composer, ComposerHelper.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                List list = this.items;
                AnalyticType analyticFormatter = this.analyticType;
                String str = this.label;
                MedalsUtils.statsRows(list, analyticFormatter, str, composer, ComposerHelper.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
