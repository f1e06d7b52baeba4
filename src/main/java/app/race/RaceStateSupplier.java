/*
 * Serves one snapshot state value to a Compose supplier lambda, with the variant fixed at
 * construction choosing how the value is cast or converted. Most variants return the stored value
 * cast to its expected type, so a mismatched state fails with ClassCastException at call time.
 * Variants 2 and 27 derive their result from a RaceType instead of returning the stored value.
 */
package app.race;

import java.util.List;
import java.util.Map;

import app.data.TablePersonFeatures;
import app.race.pause.PersonCardUiState;
import app.race.pause.TeamState;
import app.types.RaceType;
import kotlin.jvm.functions.Function0;

public final class RaceStateSupplier implements Function0 {
    public final int variant;
    public final S.Z_2 state;

    public RaceStateSupplier(S.Z_2 mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (StartListUiState) this.state.getValue();
            case 1:
                return (PersonCardUiState) this.state.getValue();
            case 2:
                // Returns 10 when the collection that O8.q_2.c0 gives for SPRINT, INDIVIDUAL and
                // SHORT_INDIVIDUAL contains the current race type, and 100 otherwise.
                return O8.q_2.c0(new RaceType[]{RaceType.SPRINT, RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL}).contains((RaceType) this.state.getValue()) ? 10 : 100;
            case 3:
                return (n9.a_2) this.state.getValue();
            case 4:
                return (List) this.state.getValue();
            case 5:
                return (List) this.state.getValue();
            case 6:
                return (TablePersonFeatures) this.state.getValue();
            case 7:
                return (n9.a_2) this.state.getValue();
            case 8:
                return (List) this.state.getValue();
            case 9:
                // Any Number is narrowed to int, so a Long 7 returns 7 and 4294967297L wraps to 1.
                // A null state throws NullPointerException.
                return Integer.valueOf(((Number) this.state.getValue()).intValue());
            case 10:
                return (Map) this.state.getValue();
            case 11:
                return (String) this.state.getValue();
            case 12:
                return (List) this.state.getValue();
            case 13:
                return (StartListUiState) this.state.getValue();
            case 14:
                return (Integer) this.state.getValue();
            case 15:
                return (n9.a_2) this.state.getValue();
            case 16:
                return (PersonCardUiState) this.state.getValue();
            case 17:
                return (TeamState) this.state.getValue();
            case 18:
                return Integer.valueOf(((Number) this.state.getValue()).intValue());
            case 19:
                Boolean bool = (Boolean) this.state.getValue();
                return bool;
            case 20:
                return (List) this.state.getValue();
            case 21:
                // Widens any Number to double, so an Integer 3 returns 3.0.
                return Double.valueOf(((Number) this.state.getValue()).doubleValue());
            case 22:
                return (List) this.state.getValue();
            case 23:
                return (Integer) this.state.getValue();
            case 24:
                return (RaceType) this.state.getValue();
            case 25:
                return (RaceProgressState) this.state.getValue();
            case 26:
                return (List) this.state.getValue();
            case 27:
                // Same membership test as variant 2, returned as a Boolean instead of choosing
                // between 10 and 100.
                return Boolean.valueOf(O8.q_2.c0(new RaceType[]{RaceType.SPRINT, RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL}).contains((RaceType) this.state.getValue()));
            case 28:
                Boolean bool2 = (Boolean) this.state.getValue();
                return bool2;
            default:
                // Any variant outside 0 to 28 behaves like variants 0 and 13 and reads a
                // StartListUiState.
                return (StartListUiState) this.state.getValue();
        }
    }
}
