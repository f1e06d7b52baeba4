/*
 * Answers each call by invoking provider c and, according to selector b fixed at construction,
 * returning one value drawn from its result. Cases 0 to 9 read a field of a RaceUiState2 or
 * RaceUiState, some cases only cast, others derive a value first, and case 16 and the default
 * invoke the provider for its effect and return Unit. A provider result of a type other than the
 * one the chosen case casts to throws ClassCastException.
 */
package app.race;

import app.coroutines.AppUtils;
import app.data.CompetitionRaces;
import app.data.TablePerson;
import app.data.TablePersonFeatures;
import app.enums.RaceType;
import app.model.Season;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class B_2 implements Function0 {
    public final /* synthetic */ int b;
    public final /* synthetic */ Function0 c;

    public /* synthetic */ B_2(int i, Function0 provider) {
        this.b = i;
        this.c = provider;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 provider = this.c;
        // Each call invokes the provider again, so the answer follows its current state; a b below
        // 0 or above 21 takes the default branch.
        switch (this.b) {
            case 0:
                return Double.valueOf(((RaceUiState2) provider.invoke()).getSpeed());
            case 1:
                return Double.valueOf(((RaceUiState2) provider.invoke()).getSettings().getStamina());
            case 2:
                return Long.valueOf(((RaceUiState) provider.invoke()).getElapsed());
            case 3:
                return Integer.valueOf(((RaceUiState) provider.invoke()).getPosition());
            case 4:
                return Long.valueOf(((RaceUiState) provider.invoke()).getTimePos().getCurrentMs());
            case 5:
                return Integer.valueOf(((RaceUiState) provider.invoke()).getAnimation());
            case 6:
                return Integer.valueOf(((RaceUiState) provider.invoke()).getShootingErrors());
            case 7:
                return Long.valueOf(((RaceUiState) provider.invoke()).getTimePos().getRightMs());
            case 8:
                return Long.valueOf(((RaceUiState) provider.invoke()).getTimePos().getLeftMs());
            case 9:
                return ((RaceUiState2) provider.invoke()).getMoveType();
            case 10:
                TablePersonFeatures tablePersonFeatures = (TablePersonFeatures) provider.invoke();
                TablePerson person;
                // A null features object or a null person gives 0.0; otherwise the shooting setup
                // is scaled by 100, so 0.85 becomes 85.0 before S.d_2.C receives it.
                return S.d_2.C(tablePersonFeatures != null && (person = tablePersonFeatures.getPerson()) != null ? person.getShootingSetup() * 100.0d : 0.0d);
            case 11:
                return (Integer) provider.invoke();
            case 12:
                return (Double) provider.invoke();
            case 13:
                // The provider's result goes to O8.l_2.b1 together with the three relay race
                // types.
                return O8.l_2.b1(new RaceType[]{RaceType.MIXED_RELAY, RaceType.RELAY, RaceType.SINGLE_MIXED_RELAY}, provider.invoke());
            case 14:
                return (String) provider.invoke();
            case 15:
                return (String) provider.invoke();
            case 16:
                provider.invoke();
                return unit;
            case 17:
                // Cases 17 to 20 differ only in the key read from the provider's map; a key with
                // no entry passes null on to S.d_2.F.
                return S.d_2.F(((Map) provider.invoke()).get("RACE_SPEED"), S.T_2.h);
            case 18:
                return S.d_2.F(((Map) provider.invoke()).get("RACE_DETAIL_LEVEL"), S.T_2.h);
            case 19:
                return S.d_2.F(((Map) provider.invoke()).get("RACE_AUTO_CLOSE_PERSON_CARD"), S.T_2.h);
            case 20:
                return S.d_2.F(((Map) provider.invoke()).get("SOUND_VOLUME"), S.T_2.h);
            case 21:
                CompetitionRaces competitionRaces = (CompetitionRaces) O8.p_2.E0((List) provider.invoke());
                Season season;
                // A null result from O8.p_2.E0 or a null season hands null to
                // AppUtils.formatStartYear instead of throwing.
                return AppUtils.formatStartYear((competitionRaces == null || (season = competitionRaces.getSeason()) == null) ? null : season.getStartYear());
            default:
                provider.invoke();
                return unit;
        }
    }
}
