/*
 * Holds two strings and a kind, and when invoked with a Composer passes the pair in stored order
 * to one of four AppUtils or RaceSummaryKt views chosen by kind.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.competition.RaceSummaryKt;
import functions.Function2;
import lang.Unit;

public final class PairAction implements Function2 {
    public final int kind;
    public final String first;
    public final String second;

    /**
     * kind comes from the last argument; the strings keep their argument order as first and
     * second.
     */
    public PairAction(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = str2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                AppUtils.showPairRow(this.first, this.second, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default pass clampInt(49) while kinds 0 and 2 pass clampInt(1);
                // any kind other than 0, 1 or 2 shows the points label.
                AppUtils.showPairDetail(this.first, this.second, composer, ComposerHelper.clampInt(49));
                return Unit.INSTANCE;
            case 2:
                AppUtils.showPairSummary(this.first, this.second, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            default:
                RaceSummaryKt.showPointsLabel(this.first, this.second, composer, ComposerHelper.clampInt(49));
                return Unit.INSTANCE;
        }
    }
}
