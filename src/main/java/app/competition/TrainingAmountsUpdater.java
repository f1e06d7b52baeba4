/*
 * Merges a list of team members with the stored training-amounts state into a TeamMembersUiState.
 * invoke makes a fresh instance for each call, puts both inputs in its fields, and runs
 * invokeSuspend directly, which never suspends. The stored amounts are kept only when the total is
 * at least 1, the map is not empty, and every member has an entry. Otherwise the amounts are
 * refilled from each member's own training amount and the total is recomputed. Mode 1 gives the
 * same result as mode 0 and also logs the totals around a rebuild.
 */
package app.competition;

import android.util.Log;

import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState;
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState;

import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final
class TrainingAmountsUpdater
extends SuspendLambda
implements Function3<Object, Object, Object, Object>
{
    public final int $fallthrough_count_detector;

	/**
	 * Arity 3 matches the members, state and continuation arguments. The mode is copied into every
	 * instance that invoke creates.
	 */
	public TrainingAmountsUpdater(int arity, Continuation completion, int mode) {
		super(arity, completion);
        $fallthrough_count_detector = mode;
	}

    /**
     * Both fields are set by invoke just before invokeSuspend reads them.
     */
    public List members;
    public TeamMembersTrainingAmountsUiState amountsState;

    @Override
    public final Object invoke(Object membersValue, Object stateValue, Object continuation)
    {
        // Mode 0 creates a mode 0 instance, and any other value creates a mode 1 instance.
        int passed = $fallthrough_count_detector;
        List members = (List) membersValue;
        TeamMembersTrainingAmountsUiState state = (TeamMembersTrainingAmountsUiState) stateValue;
        Continuation c = (Continuation) continuation;
	    switch (passed) {
		    case 0:
			    TrainingAmountsUpdater updater = new TrainingAmountsUpdater(3, c, 0);
			    updater.members = members;
			    updater.amountsState = state;
			    return updater.invokeSuspend(Unit.INSTANCE);
		    default:
			    updater = new TrainingAmountsUpdater(3, c, 1);
			    updater.members = members;
			    updater.amountsState = state;
			    return updater.invokeSuspend(Unit.INSTANCE);
	    }
    }

    @Override
    public final Object invokeSuspend(Object state)
    {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        int pos = $fallthrough_count_detector;
	    switch (pos) {
		    case 0: {
			    ResultKt.throwOnFailure(state);
			    List members = this.members;
			    TeamMembersTrainingAmountsUiState prev_state = amountsState;
			    double total = prev_state.getTotalTrainingAmounts();
			    // The copy is mutable, so the puts below never touch the map held by the previous
			    // state.
			    Map original = MapsKt.toMutableMap(prev_state.getTrainingAmounts());
			    // A member without a stored amount means the amounts have to be rebuilt.
			    boolean any_new_member = false;
			    // Equal sizes plus every member id being a key counts as unchanged. A size
			    // mismatch alone forces a rebuild, for example 5 members against 4 stored amounts.
			    if (members.size() == original.size()) {
				    for (Object o : members) {
					    PersonTeam person_team = (PersonTeam) o;
					    if (!original.containsKey(Integer.valueOf(person_team.getPerson().getId()))) {
						    any_new_member = true;
						    break;
					    }
				    }
			    } else {
				    any_new_member = true;
			    }

			    boolean improves = prev_state.isImproved();
			    TeamMembersTrainingAmountsUiState new_state;
			    // A total below 1, such as 0.0 in a default state, also forces a rebuild.
			    if (total < 1 || original.isEmpty() || any_new_member) {
				    double new_total = 0.;
				    // The rebuild only adds or overwrites entries, so stored ids that are not in
				    // the list stay in the map. The total, however, sums only the current members:
				    // 120 and 90 give 210.
				    for (Object o1 : members) {
					    PersonTeam person_team1 = (PersonTeam) o1;
					    new_total += person_team1.getPerson().getTraining_amount();
					    Integer key = person_team1.getPerson().getId();
					    Double value = person_team1.getPerson().getTraining_amount();
					    original.put(key, value);
				    }
				    // Once the flag is true it stays true. Otherwise it becomes true when the
				    // total exceeds 100 per member by more than 1. With two members, 210 - 200 =
				    // 10 sets it, while 200.5 does not.
				    improves = improves || (new_total - members.size() * 100.0 > 1.0);
				    new_state =
							prev_state.copy(new_total, MapsKt.toMap(original), prev_state.getLockedIndexes(), improves);
			    } else {
				    // The kept branch reuses the stored total and the stored map unchanged.
				    improves = improves || (total - members.size() * 100.0 > 1.0);
				    new_state =
							prev_state.copy(total, prev_state.getTrainingAmounts(), prev_state.getLockedIndexes(), improves);
			    }
			    // The result always orders by SHOOTING_PRONE and starts with an empty list and an
			    // empty map.
			    return new TeamMembersUiState(members, new_state, Feature.SHOOTING_PRONE, CollectionsKt.emptyList(), MapsKt.emptyMap());
		    }
		    default: {
			    ResultKt.throwOnFailure(state);
			    List members = this.members;
			    TeamMembersTrainingAmountsUiState prev_state = amountsState;
			    double total = prev_state.getTotalTrainingAmounts();
			    Map original = MapsKt.toMutableMap(prev_state.getTrainingAmounts());
			    // A member without a stored amount means the amounts have to be rebuilt.
			    boolean any_new_member = false;
			    if (members.size() == original.size()) {
				    for (Object o : members) {
					    PersonTeam person_team = (PersonTeam) o;
					    if (!original.containsKey(Integer.valueOf(person_team.getPerson().getId()))) {
						    any_new_member = true;
						    break;
					    }
				    }
			    } else {
				    any_new_member = true;
			    }

			    boolean improves = prev_state.isImproved();
			    TeamMembersTrainingAmountsUiState new_state;
			    if (total < 1 || original.isEmpty() || any_new_member) {
				    // This is the same decision as mode 0, but the totals are written to the debug
				    // log before and after the rebuild.
				    Log.d("BHCLOG", "total training amounts before change " + total);
				    double new_total = 0.;
				    for (Object o1 : members) {
					    PersonTeam person_team1 = (PersonTeam) o1;
					    new_total += person_team1.getPerson().getTraining_amount();
					    Integer key = person_team1.getPerson().getId();
					    Double value = person_team1.getPerson().getTraining_amount();
					    original.put(key, value);
				    }

				    Log.d("BHCLOG", "total training amounts after change " + new_total);
				    improves = improves || (new_total - members.size() * 100.0 > 1.0);
				    new_state =
						    prev_state.copy(new_total, MapsKt.toMap(original), prev_state.getLockedIndexes(), improves);
			    } else {
				    improves = improves || (total - members.size() * 100.0 > 1.0);
				    new_state =
						    prev_state.copy(total, prev_state.getTrainingAmounts(), prev_state.getLockedIndexes(), improves);
			    }
			    return new TeamMembersUiState(members, new_state, Feature.SHOOTING_PRONE, CollectionsKt.emptyList(), MapsKt.emptyMap());
		    }
	    }
    }
}
