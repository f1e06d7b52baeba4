/*
 * Holds a List and a kind and, when invoked with a Composer, hands the list to
 * AppUtils.renderMedalList for kind 0, RaceSummaryKt.drawTeamMembers for kind 1, or
 * MedalsUtils.showTeamIndividualSection for any other kind.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.competition.RaceSummaryKt;
import functions.Function2;
import java.util.List;
import ui.medals.MedalsUtils;
import lang.Unit;

public final class ListAction2 implements Function2 {
    public final int kind;
    public final List items;

    /**
     * kind is taken from the last argument, i2.
     */
    public ListAction2(List list, int i, int i2) {
        this.kind = i2;
        this.items = list;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch passes clampInt(1), whatever the list or kind.
                AppUtils.renderMedalList(this.items, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 1:
                RaceSummaryKt.drawTeamMembers(this.items, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            default:
                MedalsUtils.showTeamIndividualSection(this.items, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
        }
    }
}
