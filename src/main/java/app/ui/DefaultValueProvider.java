/*
 * Returns a default or initial value chosen by mode, for use where a zero-argument factory is
 * wanted. Modes 1, 3 and 4 give a new int state at 0, modes 13 and 14 a new state holding
 * Feature.SHOOTING_PRONE, and modes 21 to 28 a new state holding false. Several modes give fixed
 * title strings, and the rest give constants, empty collections or boxed numbers.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.enums.Feature;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.List;
import kotlin.jvm.functions.Function0;
import app.competition.RaceSummaryKt;

public final class DefaultValueProvider implements Function0 {
    public final int mode;

    public DefaultValueProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Each call in a state mode builds a new state object, so two calls with mode 21 give two
        // holders that do not share changes.
        switch (mode) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 2:
                return "Ski Speed (sec/km from the best)";
            case 3:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 4:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 5:
                return "Statistics Ratings";
            case 6:
                // Modes 6 and 7 return Kotlin's shared empty list and map, which are read-only.
                return kotlin.collections.CollectionsKt.emptyList();
            case 7:
                return kotlin.collections.MapsKt.emptyMap();
            case 8:
                return "World Cup Ratings";
            case 9:
                return "Last Results";
            case 10:
                return Boolean.FALSE;
            case 11:
                // Mode 11 boxes a Double, while modes 12, 18 and 19 box Integers; callers must
                // cast to match.
                return 0.0;
            case 12:
                return 3;
            case 13:
                // structuralEqualityPolicy makes a write of an equal value count as no change for
                // Compose.
                return SnapshotStateKt.mutableStateOf(Feature.SHOOTING_PRONE, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return SnapshotStateKt.mutableStateOf(Feature.SHOOTING_PRONE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return "Olympics All";
            case 16:
                return "Olympics Personal";
            case 17:
                return "Features Description";
            case 18:
                return 4;
            case 19:
                return -1;
            case 20:
                return "";
            case 21:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 28:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            // Any mode outside 0 to 28, including a negative one, ends here and yields the "Season
            // Summary" title.
            default:
                {
                    List supportedVersions = RaceSummaryKt.SUPPORTED_VERSIONS;
                    return "Season Summary";
                }
        }
    }
}
