/*
 * Dispatches a composer to one of ten screen-rendering functions, chosen by kind, and passes the
 * three captured objects as that function's arguments. Each branch casts first, second and third
 * to the types its target expects. The objects must therefore match the kind, or invocation fails
 * with ClassCastException. The first constructor argument is discarded, and the second invocation
 * argument is unboxed but not used.
 */
package app.ui;

import app.competition.RaceSummaryKt;
import app.coroutines.AppUtils;
import app.data.CompetitionSeason;
import app.data.PersonTeam;
import app.data.TablePersonFeatures;
import ui.medals.MedalsUtils;
import app.model.Race;
import app.model.RacePart;
import app.model.Season;
import types.AnalyticType;
import types.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class MixedActionHandler implements Function2 {
    public final int kind;
    /**
     * These holders are untyped and their meaning depends on kind. For example, kind 3 reads them
     * as a map and two strings, while kind 4 reads them as a race, a list and a callback.
     */
    public final Object first,second,third;

    public MixedActionHandler(int unused, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;
        ((Number) args_int).intValue();

        // Kinds 0 to 8 each map to one target, and 9 or any other value goes to
        // showSeasonSelection. The trailing integer differs by target: 1 for most, 7 for
        // showCompetitionSummary, 9 for the header and spacer, and 433 for MapValueRow and
        // showTeamRelaySection.
        switch (this.kind) {
            case 0:
                // The second object must be a boxed Double, because the cast is to Double and not
                // to Number.
                AppUtils.runBuildTransition((PersonTeam) this.first, (Double) this.second, (Function2) this.third, composer, S.d_2.Q(1));
                break;
            case 1:
                RaceSummaryKt.CompetitionSummaryContent((CompetitionSeason) this.first, (List) this.second, (Function0) this.third, composer, S.d_2.Q(1));
                break;
            case 2:
                RaceSummaryKt.showCompetitionSummary((Gender) this.first, (List) this.second, (Function0) this.third, composer, S.d_2.Q(7));
                break;
            case 3:
                RaceSummaryKt.MapValueRow((Map) this.first, (String) this.second, (String) this.third, composer, S.d_2.Q(433));
                break;
            case 4:
                RaceSummaryKt.raceSummaryScreen((Race) this.first, (List) this.second, (Function0) this.third, composer, S.d_2.Q(1));
                break;
            case 5:
                AppUtils.renderHeader((N8.k_2) this.first, (Function0) this.second, (Function0) this.third, composer, S.d_2.Q(9));
                break;
            case 6:
                AppUtils.renderEmptySpacer((TablePersonFeatures) this.first, (Function0) this.second, (Function0) this.third, composer, S.d_2.Q(9));
                break;
            case 7:
                AppUtils.renderStateValue((RacePart) this.first, (RacePart) this.second, (Function0) this.third, composer, S.d_2.Q(1));
                break;
            case 8:
                MedalsUtils.showTeamRelaySection((List) this.first, (AnalyticType) this.second, (String) this.third, composer, S.d_2.Q(433));
                break;
            default:
                MedalsUtils.showSeasonSelection((List) this.first, (Season) this.second, (Function1) this.third, composer, S.d_2.Q(1));
                break;
        }

        return Unit.INSTANCE;
    }
}
