/*
 * Reads a state object from a source supplier and returns one value derived from it, chosen by
 * caseIndex. Every branch invokes source exactly once. Some branches wrap TeamMembersUiState lists
 * with S.d_2.F, test a season's start year, return PersonDetailsUiState info lists with a
 * fallback, map a race type to 10 or 100, or read fields of SprintUiState and MassStartUiState.
 * Several branches call source only for its side effects and return Unit.
 */
package app.competition;

import app.data.CompetitionSeason;
import app.data.PersonTeam;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model.PersonFeature;
import app.model.Season;
import app.race.MassStartUiState;
import app.race.SprintUiState;
import types.FeatureKey;
import types.RaceType;

public final class ResultSelector implements Function0 {
    /**
     * Selects the branch in invoke. The caller must pair it with a source whose result has the
     * type that branch casts to, or a ClassCastException follows.
     */
    public final int caseIndex;
    public final Function0 source;

    public ResultSelector(int i, Function0 function0) {
        this.caseIndex = i;
        this.source = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        // Result for case 16 when the race type is in the listed set; replaced by 100 otherwise.
        int i = 10;
        // Stays null unless a PersonDetailsUiState is present, which lets cases 10 to 15 detect
        // the null-state path.
        List listEmpty = null;
        // Returned by cases 10 to 15 whenever the state or its personInfoData is null.
        List fallbackList = O8.x_2.b;
        Unit unitValue = Unit.INSTANCE;
        Function0 sourceAccessor = this.source;
        switch (this.caseIndex) {
            // Cases 0, 7, 8, 9, 17 to 21, 25 and 26 run source only for its side effects, discard
            // its result and return Unit.
            case 0:
                sourceAccessor.invoke();
                return unitValue;
            // Cases 1 to 4 each pass one list field of TeamMembersUiState, together with S.T_2.h,
            // to S.d_2.F and return that result. A null state fails on the field access.
            case 1:
                TeamMembersUiState gameState = (TeamMembersUiState)sourceAccessor.invoke();
                return S.d_2.F(gameState.orderByFeature, S.T_2.h);
            case 2:
                TeamMembersUiState uiState = (TeamMembersUiState)sourceAccessor.invoke();
                return S.d_2.F(uiState.gamesState.myGamesList, S.T_2.h);
            case 3:
                TeamMembersUiState members = (TeamMembersUiState)sourceAccessor.invoke();
                return S.d_2.F(members.selectedMembers, S.T_2.h);
            case 4:
                TeamMembersUiState competitors = (TeamMembersUiState)sourceAccessor.invoke();
                return S.d_2.F(competitors.shootingPriorities, S.T_2.h);
            case 5:
                TeamMembersUiState state = (TeamMembersUiState)sourceAccessor.invoke();
                Iterable result = (Iterable) state.membersList;
                ArrayList membersListResult = new ArrayList();
                for(Object element : result) {
                    PersonTeam personTeam = (PersonTeam)element;
                    // members whose strength, form and mood are all at 99 or more are left out
                    Iterable features = (Iterable) personTeam.features;
                    // Features are searched in list order, and the first match for each key wins,
                    // so a duplicate key after the first is ignored. A missing feature counts as
                    // 0.0.
                    PersonFeature strength = null;
                    for (Object feature : features) {
                        if (((PersonFeature) feature).key == FeatureKey.STRENGTH) {
                            strength = (PersonFeature) feature;
                            break;
                        }
                    }
                    double moodValue = 0.0;
                    // Short-circuit order: a strength below 99, or a missing strength, keeps the
                    // member without looking at form or mood. Form is checked only once strength
                    // reaches 99, and mood only once form does too. Example: strength 100, form
                    // 99, mood 98.5 keeps the member; 99, 99, 99 drops it.
                    if (!((strength != null ? strength.value : 0.0) < 99.0)) {
                        PersonFeature form = null;
                        for (Object feature : features) {
                            if (((PersonFeature) feature).key == FeatureKey.FORM) {
                                form = (PersonFeature) feature;
                                break;
                            }
                        }
                        if (!((form != null ? form.value : 0.0) < 99.0)) {
                            PersonFeature mood = null;
                            for (Object feature : features) {
                                if (((PersonFeature) feature).key == FeatureKey.MOOD) {
                                    mood = (PersonFeature) feature;
                                    break;
                                }
                            }
                            // moodValue starts at 0.0, so a member without a MOOD feature is kept.
                            if (mood != null) {
                                moodValue = mood.value;
                            }
                            if (!(moodValue < 99.0)) {
                                // This continue skips the add and is the only path that drops a
                                // member.
                                continue;
                            }
                        }
                    }
                    membersListResult.add(element);
                }
                // Second pass maps the kept members to their person ids in the same order. The
                // result of O8.r_2.h0 only sets the ArrayList's initial capacity.
                ArrayList memberIds = new ArrayList(O8.r_2.h0(membersListResult, 10));
                for (Object element : membersListResult) {
                    memberIds.add(Integer.valueOf(((PersonTeam) element).person.id));
                }
                return S.d_2.F(memberIds, S.T_2.h);
            case 6:
                // A null season or null season info gives year 0, and 0 % 4 is 0, so the result is
                // false. Example: start year 2021 gives 2021 % 4 = 1, which is true; 2022 gives 2,
                // which is false. A negative year never matches because Java's remainder keeps the
                // sign; for example, -3 % 4 is -3.
                CompetitionSeason season = (CompetitionSeason)sourceAccessor.invoke();
                Season seasonInfo;
                int seasonYear;
                if(season != null && (seasonInfo = season.season) != null)
                {
                    seasonYear = seasonInfo.startYear;
                }
                else
                {
                    seasonYear = 0;
                }
                z = seasonYear % 4 == 1;
                return z;
            case 7:
                sourceAccessor.invoke();
                return unitValue;
            case 8:
                sourceAccessor.invoke();
                return unitValue;
            case 9:
                sourceAccessor.invoke();
                return unitValue;
            // Cases 10 to 15 behave the same: each returns the state's personInfoData, or
            // fallbackList when the state or that list is null.
            case 10:
                PersonDetailsUiState ui = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui != null)
                {
                    List listnull = ui.personInfoData;
                    // listEmpty is only assigned here, so the null check below catches the case
                    // where the state itself was null.
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 11:
                PersonDetailsUiState ui$1 = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui$1 != null)
                {
                    List listnull = ui$1.personInfoData;
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 12:
                PersonDetailsUiState ui$2 = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui$2 != null)
                {
                    List listnull = ui$2.personInfoData;
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 13:
                PersonDetailsUiState ui$3 = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui$3 != null)
                {
                    List listnull = ui$3.personInfoData;
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 14:
                PersonDetailsUiState ui$4 = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui$4 != null)
                {
                    List listnull = ui$4.personInfoData;
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 15:
                PersonDetailsUiState ui$5 = (PersonDetailsUiState)sourceAccessor.invoke();
                if(ui$5 != null)
                {
                    List listnull = ui$5.personInfoData;
                    listEmpty = listnull != null?listnull : fallbackList;
                }
                if(listEmpty == null)
                {
                    return fallbackList;
                }
                return listEmpty;
            case 16:
                Object type = sourceAccessor.invoke();
                // Returns 10 when O8.p_2.v0 reports true for the list of SPRINT, INDIVIDUAL and
                // SHORT_INDIVIDUAL and the source value; otherwise it returns 100.
                RaceType[] raceTypes = new RaceType[]{RaceType.SPRINT, RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL};
                Iterable asList = (Iterable) O8.q_2.c0(raceTypes);
                z = O8.p_2.v0(asList, type);
                if(!z)
                {
                    i = 100;
                }
                return i;
            case 17:
                sourceAccessor.invoke();
                return unitValue;
            case 18:
                sourceAccessor.invoke();
                return unitValue;
            case 19:
                sourceAccessor.invoke();
                return unitValue;
            case 20:
                sourceAccessor.invoke();
                return unitValue;
            case 21:
                sourceAccessor.invoke();
                return unitValue;
            case 22:
                // Cases 22, 23 and 27 expect a SprintUiState, and 24, 28 and the default expect a
                // MassStartUiState. Each returns one field, and a null state fails on the field
                // read.
                SprintUiState state$1 = (SprintUiState)sourceAccessor.invoke();
                return state$1.currentTime;
            case 23:
                SprintUiState state$2 = (SprintUiState)sourceAccessor.invoke();
                return state$2.finishedEvents;
            case 24:
                MassStartUiState state$3 = (MassStartUiState)sourceAccessor.invoke();
                return state$3.currentTime;
            case 25:
                sourceAccessor.invoke();
                return unitValue;
            case 26:
                sourceAccessor.invoke();
                return unitValue;
            case 27:
                SprintUiState state$4 = (SprintUiState)sourceAccessor.invoke();
                return state$4.mainTimePosState.time;
            case 28:
                MassStartUiState state$5 = (MassStartUiState)sourceAccessor.invoke();
                return state$5.mainTimePosState.value;
            // Any caseIndex outside 0 to 28, including negatives, ends here, so an unexpected
            // index still invokes source and casts its result to MassStartUiState.
            default:
                MassStartUiState state$6 = (MassStartUiState)sourceAccessor.invoke();
                return state$6.primaryAnimation;
        }
    }
}
