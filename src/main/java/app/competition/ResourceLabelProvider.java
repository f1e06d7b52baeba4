/*
 * Supplies one value per caseIndex through invoke(): fresh Compose state holders starting at
 * false, an empty string or int 0, fixed English labels, the Integer 1, Unit or Boolean.TRUE. Each
 * call to a state-creating case returns a new holder, so keeping one holder across calls is up to
 * the caller. Cases 1 and 6 read RaceSummaryKt.SUPPORTED_VERSIONS before returning.
 */
package app.competition;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResourceLabelProvider implements Function0 {

    /**
     * Values 0 to 22 have their own branch; every other value, negative ones included, returns
     * Boolean.TRUE.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object str;
        switch (caseIndex) {
            case 0:
                // With structuralEqualityPolicy, writing a value equal to the current one, such as
                // false over false, does not count as a change.
                str = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 1: {
                // Reading the field forces RaceSummaryKt to be initialized
                List supportedVersions = RaceSummaryKt.SUPPORTED_VERSIONS;
                return unit;
            }
            case 2:
                str = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 3:
                str = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 4:
                str = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 5:
                str = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 6: {
                // Same read as case 1, but this case returns a label instead of Unit.
                List supportedVersions = RaceSummaryKt.SUPPORTED_VERSIONS;
                return "Generate Custom Base Database";
            }
            case 7:
                return "Ministry of Sport Reaction";
            case 8:
                return "Team Medals";
            case 9:
                return "Team";
            case 10:
                // mutableIntStateOf holds a primitive int, so reads and writes need no boxing.
                str = SnapshotIntStateKt.mutableIntStateOf(0);
                return str;
            case 11:
                str = SnapshotIntStateKt.mutableIntStateOf(0);
                return str;
            case 12:
                str = SnapshotIntStateKt.mutableIntStateOf(0);
                return str;
            case 13:
                str = SnapshotIntStateKt.mutableIntStateOf(0);
                return str;
            case 14:
                str = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 15:
                return unit;
            case 16:
                str = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                return str;
            case 17:
                return "Race Preview";
            case 18:
                return "Start List";
            case 19:
                return "Form";
            case 20:
                // Autoboxed to Integer because invoke returns Object.
                return 1;
            case 21:
                return "Ministry of Sport Review";
            case 22:
                return "Season Races List";
            default:
                return Boolean.TRUE;
        }
    }

    public ResourceLabelProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
