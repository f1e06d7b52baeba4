/*
 * Returns a fixed value picked by the index set at construction. Most indexes give a title string.
 * Several give a new Compose mutable state holding false, true or an empty string. Index 12 gives
 * an empty map, 20 gives Boolean.TRUE, and 28 gives Unit. A state is created anew on every call,
 * so a caller that needs one shared state must keep the object it gets back.
 */
package app.competition;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final
class TrainingStringProvider
implements Function0 {

	/**
	 * Indexes outside 0 to 28 fall to the default branch, which returns an empty-string state.
	 */
	public final int index;

	public TrainingStringProvider(int idx) {
		index = idx;
	}

	// Each index stands for one lambda: a screen title or an initial state value.
	@Override
	public final Object invoke() {
		List<String> versions;
		switch (index) {
			case 0:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Team Notifications");
			case 1:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Races List");
			case 2:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Season Schedule");
			case 3:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Post-Season Information");
			case 4:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Moved from IBU Cup and Juniors to Main Team");
			case 5:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Retired After Season");
			case 6:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Moved from Juniors to Seniors");
			case 7:
				// With structural equality, writing a value equal to the current one does not
				// notify readers.
				return SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
			case 8:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Moved to Reserve");
			case 9:
				// This state starts as an empty string.
				return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
			case 10:
				return SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
			case 11:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Team Members");
			case 12:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				// This returns Kotlin's read-only empty map, not a new mutable one.
				return (kotlin.collections.MapsKt.emptyMap());
			case 13:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Set Training Priority");
			case 14:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Competition Summary");
			case 15:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Race Summary");
			case 16:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Set Team Training Settings");
			case 17:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Set Pre-Race Priorities");
			case 18:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Race Team Summary");
			case 19:
				return SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
			case 20:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				// Unlike the other boolean indexes, this returns a plain Boolean rather than a
				// state.
				return (Boolean.TRUE);
			case 21:
				return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
			case 22:
				return SnapshotStateKt.mutableStateOf(Boolean.valueOf(false), SnapshotStateKt.structuralEqualityPolicy());
			case 23:
				// This is the only state here that starts as true.
				return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
			case 24:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Select Team");
			case 25:
				return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
			case 26:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				return ("Current Competition Details");
			case 27:
				return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
			case 28:
				versions = RaceSummaryKt.SUPPORTED_VERSIONS;
				// This returns Unit as the value itself.
				return (Unit.INSTANCE);
			default:
				// Any unlisted index, including a negative one, gets a new empty-string state.
				return
						SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
		}
	}
}
