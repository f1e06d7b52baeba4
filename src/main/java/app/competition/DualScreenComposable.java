/*
 * Renders one of two composables with a composer and a change mask, depending on which constructor
 * built the instance. The first constructor sets kind 0, and invoke then calls
 * RaceSummaryKt.SaveOptionRow. The second sets kind 1, and invoke calls
 * MedalsUtils.showTeamSummarySection. The two uses share fields, so loadType, onLoadGame and
 * content hold different types depending on kind, and invoke casts them back.
 */
package app.competition;

import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.medals.MedalsUtils;
import types.AnalyticType;
import types.GameMode;

public final class DualScreenComposable implements Function2 {
    public final int kind;
    public final String title;
    /**
     * Holds a GameMode for kind 0 and a List for kind 1.
     */
    public final Object loadType;
    public final boolean enabled;
    /**
     * Holds a b9.c_2 for kind 0 and an AnalyticType for kind 1.
     */
    public final Object onLoadGame;
    public final Function content;
    public final int flags;

    public DualScreenComposable(String str, GameMode gameMode, boolean z, b9.c_2 callback, b9.c_2 callback2, int i) {
        this.kind = 0;
        this.title = str;
        this.loadType = gameMode;
        this.enabled = z;
        this.onLoadGame = callback;
        this.content = callback2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                S.p_2 screen = (S.p_2) obj;
                ((Integer) obj2).intValue();
                // Both branches pass flags with bit 0 set through S.d_2.Q before calling the
                // composable.
                int changed = S.d_2.Q(this.flags | 1);
                RaceSummaryKt.SaveOptionRow(title, (GameMode) loadType, enabled, (b9.c_2) onLoadGame, (b9.c_2) content, screen, changed);
                return Unit.INSTANCE;
            default:
                S.p_2 composer = (S.p_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = S.d_2.Q(this.flags | 1);
                MedalsUtils.showTeamSummarySection((List) loadType, (AnalyticType) onLoadGame, title, enabled, (Function0) content, composer, changed2);
                return Unit.INSTANCE;
        }
    }

    public DualScreenComposable(List list, AnalyticType analyticType, String str, boolean z, Function0 root, int i) {
        this.kind = 1;
        this.loadType = list;
        this.onLoadGame = analyticType;
        this.title = str;
        this.enabled = z;
        this.content = root;
        this.flags = i;
    }
}
