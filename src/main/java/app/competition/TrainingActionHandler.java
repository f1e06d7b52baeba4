/*
 * Builds a no-argument callback whose behaviour is fixed by $fallthrough_count_detector when it is
 * constructed. Modes 0 and 1 do the same thing: they read the person id from source as a
 * PersonTeam and build TrainingPriorities from the four double states when can_edit is true, or
 * use null otherwise. They then pass the id and the priorities to target as a Function2. Any other
 * mode treats target as a GameSaveMode and passes two strings from the states, plus can_edit, to a
 * Function3. Because each field is cast differently in each mode, the caller must supply objects
 * that match the mode.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableDoubleState;
import androidx.compose.runtime.State;

import com.lannovo.biathlonheadcoach.data.enums.GameSaveMode;
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final
class TrainingActionHandler
implements Function0 {

	/**
	 * 0 and 1 select the priorities path, and any other value selects the GameSaveMode path.
	 */
	public final int $fallthrough_count_detector;
	public final Object target;
	public final Object source;
	public final boolean can_edit;
	/**
	 * In modes 0 and 1 this is a double state. On the non-LOAD_GAME path it is the Function3 that
	 * gets called.
	 */
	public final Object valueOne;
	public final MutableState valueTwo;
	public final MutableState valueThree;
	public final MutableState valueFour;

	public TrainingActionHandler(Object target, Object source, boolean can_edit, Object valueOne, MutableState valueTwo, MutableState valueThree, MutableState valueFour, int caller_mode) {
		$fallthrough_count_detector = caller_mode;
		this.target = target;
		this.source = source;
		this.can_edit = can_edit;
		this.valueOne = valueOne;
		this.valueTwo = valueTwo;
		this.valueThree = valueThree;
		this.valueFour = valueFour;
	}

	@Override
	public final Object invoke() {
		TrainingPriorities priorities;
		Integer person_id;
		Unit return_type = Unit.INSTANCE;
		Object update_training_settings2 = valueOne;
		State shooting_std_priority = valueFour;
		Object items2 = source;
		State shooting_pron_priority = valueThree;
		State shooting_total_priority = valueTwo;
		boolean can_edit_settings = can_edit;
		Object items1 = target;
		List supportedVersions;
		int passed = $fallthrough_count_detector;
		switch (passed) {
			case 0:
				person_id = ((PersonTeam) items2).getPerson().getId();
				// When editing is not allowed, the callback still runs, but with null priorities.
				if (can_edit_settings) {
					// Arguments are taken in the order valueOne, valueTwo, valueThree, valueFour.
					// Each state must be a ParcelableSnapshotMutableDoubleState, or the cast
					// throws.
					priorities =
							new TrainingPriorities(
									((ParcelableSnapshotMutableDoubleState)
											update_training_settings2).getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState)
											shooting_total_priority)
											.getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState)
											shooting_pron_priority).getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState) shooting_std_priority)
											.getDoubleValue());
				} else {
					priorities = null;
				}

				((Function2) items1)
						.invoke(person_id, priorities);
				return return_type;
			case 1:
				person_id = ((PersonTeam) items2).getPerson().getId();
				if (can_edit_settings) {
					supportedVersions = RaceSummaryKt.SUPPORTED_VERSIONS;
					priorities =
							new TrainingPriorities(
									((ParcelableSnapshotMutableDoubleState)
											update_training_settings2).getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState)
											shooting_total_priority)
											.getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState)
											shooting_pron_priority).getDoubleValue(),
									((ParcelableSnapshotMutableDoubleState) shooting_std_priority)
											.getDoubleValue());
				} else {
					priorities = null;
				}

				((Function2) items1)
						.invoke(person_id, priorities);
				return return_type;
			default:
				// For LOAD_GAME, source is the callback and gets the string values of valueTwo and
				// valueThree. Otherwise valueOne is the callback and gets valueTwo and valueFour,
				// with valueThree unused.
				if ((GameSaveMode) items1 == GameSaveMode.LOAD_GAME) {
					String items1mame = (String) shooting_total_priority.getValue();
					String items2mame = (String) shooting_pron_priority.getValue();
					// can_edit is boxed and passed as the third argument on both paths.
					Boolean is_private = can_edit_settings;
					Function3 callback = (Function3) items2;
					callback.invoke(items1mame, items2mame, is_private);
				} else {
					String email = (String) shooting_total_priority.getValue();
					String password = (String) shooting_std_priority.getValue();
					Boolean is_private = can_edit_settings;
					Function3 callback = (Function3) update_training_settings2;
					callback.invoke(email, password, is_private);
				}
				return return_type;
		}
	}
}
