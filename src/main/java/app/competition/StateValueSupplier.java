/*
 * Returns the current value of a Compose MutableState, cast to List or Map depending on kind.
 * Kinds 0 to 14 cast to List. Kinds 15 to 28, and any other kind including negatives, cast to Map.
 * The cast checks only the raw collection type, so a value of the wrong kind throws
 * ClassCastException when invoke runs, while a null value passes the cast and is returned as null.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    /**
     * Selects only the cast. Every branch reads the same state, so kind never changes which value
     * is returned, only which type that value must have.
     */
    public final int kind;
    public final MutableState state;

    /**
     * State comes first and kind second, the reverse of the field order.
     */
    public StateValueSupplier(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                // Reading RaceSummaryKt.SUPPORTED_VERSIONS triggers initialization of
                // RaceSummaryKt if it has not run yet. The list itself is not part of the result,
                // and every branch repeats this read.
                List list = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 1:
                List list2 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 2:
                List list3 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 3:
                List list4 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 4:
                List list5 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 5:
                List list6 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 6:
                List list7 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 7:
                List list8 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 8:
                List list9 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 9:
                List list10 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 10:
                List list11 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 11:
                List list12 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 12:
                List list13 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 13:
                List list14 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 14:
                List list15 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (List) mutableState.getValue();
            case 15:
                // From this kind on, the value must be a Map; a List stored in the state would
                // throw at this cast. Example: kind 14 accepts a List, while kind 15 with the same
                // state throws.
                List list16 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 16:
                List list17 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 17:
                List list18 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 18:
                List list19 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 19:
                List list20 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 20:
                List list21 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 21:
                List list22 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 22:
                List list23 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 23:
                List list24 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 24:
                List list25 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 25:
                List list26 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 26:
                List list27 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 27:
                List list28 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            case 28:
                List list29 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
            // Reached for any kind outside 0 to 28, for example 40 or -1, and the value is treated
            // as a Map.
            default:
                List list30 = RaceSummaryKt.SUPPORTED_VERSIONS;
                return (Map) mutableState.getValue();
        }
    }
}
