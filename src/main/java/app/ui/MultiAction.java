/*
 * Pairs two untyped values with a kind and, when invoked with a Composer, casts them to the types
 * one of six renderers expects and calls it. The four-argument constructor takes kind from its
 * last int; the three-argument one sets kind 2 for a label and its action.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.competition.RaceSummaryKt;
import app.people.RaceStatsViewModel;
import app.model.Analytics;
import functions.Function0;
import functions.Function2;
import lambdas.ComposableLambda;
import data.ItemStatus;
import com.bumptech.glide.Composables;
import java.util.LinkedHashMap;
import ui.medals.MedalsUtils;
import lang.Unit;

public final class MultiAction implements Function2 {
    public final int kind;
    /**
     * first and second are plain Objects; each branch casts them, so a value of the wrong type for
     * the kind throws ClassCastException at invoke time, not at construction.
     */
    public final Object first;
    public final Object second;

    public MultiAction(int i, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the String in second and the Function0 in first, the order case 2 reads them back.
     */
    public MultiAction(String str, Function0 function0, int i) {
        this.kind = 2;
        this.second = str;
        this.first = function0;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kinds 0 and 3 read a String from second, with an Analytics or a LinkedHashMap in
                // first; kind 0 passes clampInt(49) where kinds 1 to 4 pass clampInt(1).
                AppUtils.showAnalyticsRow((Analytics) this.first, (String) this.second, composer, ComposerHelper.clampInt(49));
                return Unit.INSTANCE;
            case 1:
                AppUtils.showItemStatus((Function0) this.first, (ItemStatus) this.second, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 2:
                Composables.showLabelWithAction((String) this.second, (Function0) this.first, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 3:
                RaceSummaryKt.showRaceResult((LinkedHashMap) this.first, (String) this.second, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            case 4:
                MedalsUtils.showSeasonSummary((Function0) this.first, (RaceStatsViewModel) this.second, composer, ComposerHelper.clampInt(1));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 4 lands here and needs both values to be ComposableLambda
                // instances; it passes clampInt(55).
                MedalsUtils.showTwoPaneContent((ComposableLambda) this.first, (ComposableLambda) this.second, composer, ComposerHelper.clampInt(55));
                return Unit.INSTANCE;
        }
    }
}
