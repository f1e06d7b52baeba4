/*
 * Function0 that either changes or reads one MutableState, with kind selecting both the operation
 * and the expected value type. Kinds 0 to 4 toggle a Boolean, kinds 5 and 9 to 11 set it to false,
 * and kinds 6 and 7 set it to true; these return Unit. Kind 8 and kinds 12 and above return a
 * value taken from the state: a Boolean, an Integer, a list, a CompetitionSeason, a Race or a
 * PersonDetailsUiState. Some of these fall back to a default when no season is stored. Each branch
 * casts the stored value, so the caller must pair each kind with a state of the matching type.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.competition.RaceSummaryKt;
import com.lannovo.biathlonheadcoach.data.entity.Race;
import com.lannovo.biathlonheadcoach.data.entity.Season;
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason;
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object invoke() {
        // Defaults used when the state or its season is null: false for the boolean results and 1
        // for the numeric ones.
        boolean fallback = false;
        int number = 1;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // Unboxes the stored Boolean, so true becomes false, and a null value throws
                // NullPointerException.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 1:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 2:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 3:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 4:
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                {
                    CompetitionSeason value = (CompetitionSeason) state.getValue();
                    Season season;
                    int startYear;
                    // A missing CompetitionSeason or a missing season gives year 0.
                    if (value != null && (season = value.getSeason()) != null) {
                        startYear = season.getStart_year();
                    } else {
                        startYear = 0;
                    }
                    // True only when the start year modulo 4 is 1: 2021 gives true and 2022 gives
                    // false. Year 0 gives 0 % 4 = 0, so the result is false.
                    return startYear % 4 == 1 ? true : fallback;
                }
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    // Returns the Boolean as stored, including null, unlike kind 24, which maps
                    // null to false.
                    Boolean value = (Boolean) state.getValue();
                    return value;
                }
            case 13:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    Boolean value = (Boolean) state.getValue();
                    return value;
                }
            case 14:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    Boolean value = (Boolean) state.getValue();
                    return value;
                }
            case 15:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    CompetitionSeason value = (CompetitionSeason) state.getValue();
                    // Returns the season id, or 1 when the value or its season is null.
                    if (value != null) {
                        Season season = value.getSeason();
                        if (season != null) {
                            number = season.getId();
                        }
                    }
                    return number;
                }
            case 16:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (PersonDetailsUiState) state.getValue();
                }
            case 17:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (List) state.getValue();
                }
            case 18:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    CompetitionSeason value = (CompetitionSeason) state.getValue();
                    // The competition's total length, or 1 when no CompetitionSeason is stored.
                    return value != null ? value.getCompetition().getTotalLength() : number;
                }
            case 19:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (List) state.getValue();
                }
            case 20:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (CompetitionSeason) state.getValue();
                }
            case 21:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (Race) state.getValue();
                }
            case 22:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (Integer) state.getValue();
                }
            case 23:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (Integer) state.getValue();
                }
            case 24:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    Boolean value = (Boolean) state.getValue();
                    // Null maps to false.
                    return value != null ? value.booleanValue() : fallback;
                }
            case 25:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (List) state.getValue();
                }
            case 26:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (CompetitionSeason) state.getValue();
                }
            case 27:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (Race) state.getValue();
                }
            case 28:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (CompetitionSeason) state.getValue();
                }
            // Any kind above 28 reads the state as a Race.
            default:
                {
                    List entries = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return (Race) state.getValue();
                }
        }
    }

    /**
     * kind must match the value type that its branch casts the state to.
     */
    public StateAction(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }
}
