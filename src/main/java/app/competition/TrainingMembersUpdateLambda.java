/*
 * Returns a copy of a TeamMembersUiState in which the given list replaces the selected-members
 * field, the fourth copy argument. The members list, amount state, ordering feature and shooting
 * priorities are kept. invoke makes a new instance for each call, stores both arguments, and runs
 * invokeSuspend at once without suspending. Both modes produce the same result.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final
class TrainingMembersUpdateLambda
extends SuspendLambda
implements Function3<Object, Object, Object, Object>
{
    public final int ___hack___;

    /**
     * Arity 3 matches the state, list and continuation arguments, and fallThrough is copied into
     * each new instance.
     */
    public
    TrainingMembersUpdateLambda(int param, Continuation continuation, int fallThrough)
    {
        super (param, continuation);

        ___hack___ = fallThrough;
    }

    public TeamMembersUiState state;
    public List member;

    @Override
    public final Object
    invoke(Object state, Object member, Object continuation)
    {
        int protect = ___hack___;
        TeamMembersUiState members_state = (TeamMembersUiState) state;
        List team_members = (List) member;
        Continuation c = (Continuation) continuation;
	    // The two branches differ only in the mode they give the new instance.
	    switch (protect) {
		    case 0:
			    TrainingMembersUpdateLambda members_update = new TrainingMembersUpdateLambda(3, c, 0);
			    members_update.state = members_state;
			    members_update.member = team_members;
			    return members_update.invokeSuspend(Unit.INSTANCE);
		    default:
			    members_update = new TrainingMembersUpdateLambda(3, c, 1);
			    members_update.state = members_state;
			    members_update.member = team_members;
			    return members_update.invokeSuspend(Unit.INSTANCE);
	    }
    }

    @Override
    public final Object
    invokeSuspend(Object result)
    {
        CoroutineSingletons wait = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = ___hack___;
        int passed= i;
        switch (passed) {
            case 0:
            default:
                // This rethrows only if the passed result is a failure, and invoke always passes
                // Unit.
                ResultKt.throwOnFailure(result);
	            // The argument order follows the copy method: members, amount state, ordering
	            // feature, selected members, shooting priorities.
	            return state.copy(
			            state.getMembersList(), state.getCurrentTrainingAmountState(), state.getOrderByFeature(),
			            (List) member,
			            state.getShootingPriorities()
	            );
        }
    }
}
