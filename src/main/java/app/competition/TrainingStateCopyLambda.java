/*
 * Returns a copy of a TeamMembersUiState whose ordering feature is replaced by the given Feature,
 * while the members list, amount state, selected members and shooting priorities are kept. invoke
 * creates a new instance for each call, stores the state and the feature in its fields, and runs
 * invokeSuspend immediately, which never suspends. The mode only decides which mode the new
 * instance gets, and both modes give the same copy.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final
class TrainingStateCopyLambda
extends SuspendLambda
implements Function3<Object, Object, Object, Object>
{
    public final int ___hack___;

    public
    TrainingStateCopyLambda(int param, Continuation continuation, int fallThrough)
    {
        super (param, continuation);

        ___hack___ = fallThrough;
    }

    public TeamMembersUiState state;
    public Feature event;

    @Override
    public final Object
    invoke(Object state, Object event, Object continuation) {
        int protect = ___hack___;
        TeamMembersUiState updated_state = (TeamMembersUiState) state;
        Feature feature_event = (Feature) event;
        Continuation c = (Continuation) continuation;
        switch (protect) {
            case 0:
                TrainingStateCopyLambda copy_lambda = new TrainingStateCopyLambda(3, c, 0);
                copy_lambda.state = updated_state;
                copy_lambda.event = feature_event;
                return copy_lambda.invokeSuspend(Unit.INSTANCE);
            default:
                copy_lambda = new TrainingStateCopyLambda(3, c, 1);
                copy_lambda.state = updated_state;
                copy_lambda.event = feature_event;
                return copy_lambda.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object
    invokeSuspend(Object result)
    {
        CoroutineSingletons wait = CoroutineSingletons.COROUTINE_SUSPENDED;
        int pos = ___hack___;
        switch (pos) {
            case 0:
            default:
                ResultKt.throwOnFailure(result);
                // Only the third copy argument changes: event replaces the current ordering
                // feature.
                return state.copy(
                    state.getMembersList(), state.getCurrentTrainingAmountState(),
                    event,
                    state.getSelectedMembers(),
                    state.getShootingPriorities()
                );
        }
    }
}
