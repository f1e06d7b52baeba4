/*
 * Serves one settings-related snapshot state value to a Compose supplier lambda, chosen by a
 * variant fixed at construction. Most variants return the stored List, Map or PersonCardUiState
 * cast to that type. Variants 4 and 27 build a new state object from a stored Boolean on every
 * call, and variant 9 turns a nullable Season into a Boolean.
 */
package app.race;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import com.lannovo.biathlonheadcoach.data.entity.Season;
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SettingsStateSupplier implements Function0 {
    public final int variant;
    public final State state;

    public SettingsStateSupplier(State mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // i stays 0 throughout and serves as the literal zero in variants 4, 9 and 27.
        int i = 0;
        switch (this.variant) {
            case 0:
                return (PersonCardUiState) this.state.getValue();
            case 1:
                return (List) this.state.getValue();
            case 2:
                return Integer.valueOf(((Number) this.state.getValue()).intValue());
            case 3:
                return (List) this.state.getValue();
            case 4:
                // Creates a fresh MutableIntState on each call, holding 1 when the stored flag is
                // false and 0 when it is true. Callers that keep the returned object do not see
                // later changes of the flag.
                return SnapshotIntStateKt.mutableIntStateOf(!((Boolean) this.state.getValue()).booleanValue() ? 1 : i);
            case 5:
                return (List) this.state.getValue();
            case 6:
                return (List) this.state.getValue();
            case 7:
                return (List) this.state.getValue();
            case 8:
                return (PersonCardUiState) this.state.getValue();
            case 9:
                Season season = (Season) this.state.getValue();
                // Yields true only when a non-null season has getRules() above 1. Rules of 2 give
                // true; rules of 1, or a null season, give a failed comparison and then i != 0,
                // which is also false.
                return (season != null ? season.getRules() : i) > 1 ? true : i != 0;
            case 10:
                return (Map) this.state.getValue();
            case 11:
                return (Map) this.state.getValue();
            case 12:
                return (Map) this.state.getValue();
            case 13:
                return (List) this.state.getValue();
            case 14:
                return (Map) this.state.getValue();
            case 15:
                return (Map) this.state.getValue();
            case 16:
                return (Map) this.state.getValue();
            case 17:
                return (Map) this.state.getValue();
            case 18:
                return (Map) this.state.getValue();
            case 19:
                return (Map) this.state.getValue();
            case 20:
                return (Map) this.state.getValue();
            case 21:
                return (Map) this.state.getValue();
            case 22:
                return (Map) this.state.getValue();
            case 23:
                return (List) this.state.getValue();
            case 24:
                return (Map) this.state.getValue();
            case 25:
                return (Map) this.state.getValue();
            case 26:
                return (Map) this.state.getValue();
            case 27:
                boolean stateValue = ((Boolean) this.state.getValue()).booleanValue();
                Integer zero = Integer.valueOf(i);
                Integer one = Integer.valueOf(1);
                // Also creates a new state on each call, holding the list 0, 1, 2 when the flag is
                // true and 1, 2 when it is false. The structural equality policy treats a later
                // write of an equal list as no change.
                return SnapshotStateKt.mutableStateOf(stateValue ? CollectionsKt.listOf(new Integer[]{zero, one, 2}) : CollectionsKt.listOf(new Integer[]{one, 2}), SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                return (Map) this.state.getValue();
            default:
                return (Map) this.state.getValue();
        }
    }
}
