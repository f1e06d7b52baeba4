/*
 * Combines a list of team members with an extras map into one TeamMembersUiState, as a suspend
 * lambda of three arguments. invoke() builds a fresh instance with the given continuation, stores
 * the two arguments in its fields and runs invokeSuspend at once. invokeSuspend has no suspension
 * point and returns the state directly. When the list is not empty, the feature count of its first
 * element is logged. caseIndex 0 and any other value run the same steps.
 */
package app.competition;

import java.util.List;
import java.util.Map;

import android.util.Log;
import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState;
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class FeatureStateBuilder extends SuspendLambda
implements Function3<Object, Object, Object, Object> {

    /**
     * Set by invoke() on the fresh instance before invokeSuspend reads it; its elements are cast
     * to PersonTeam.
     */
    public List features;
    public Map extras;
    public final int caseIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (caseIndex) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when obj is a failed Result; invoke passes Unit.INSTANCE, which goes
                // through.
                kotlin.ResultKt.throwOnFailure(obj);
                List features = (List) this.features;
                Map extras = (Map) this.extras;
                // Guards get(0): an empty list skips the log and still yields a state with no
                // members.
                if (!features.isEmpty()) {
                    java.util.List personFeatures = ((PersonTeam) features.get(0)).getPerson_features();
                    Log.d("BMCI", "numfeatures: " + personFeatures.size());
                }
                // Whatever the inputs, training amounts start from a default-constructed object,
                // the feature is fixed at SHOOTING_PRONE and the fourth argument is an empty list.
                result = new TeamMembersUiState(features, new TeamMembersTrainingAmountsUiState(), Feature.SHOOTING_PRONE, CollectionsKt.emptyList(), extras);
                break;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                List features = (List) this.features;
                Map extras = (Map) this.extras;
                if (!features.isEmpty()) {
                    java.util.List personFeatures = ((PersonTeam) features.get(0)).getPerson_features();
                    Log.d("BMCI", "numfeatures: " + personFeatures.size());
                }
                result = new TeamMembersUiState(features, new TeamMembersTrainingAmountsUiState(), Feature.SHOOTING_PRONE, CollectionsKt.emptyList(), extras);
            }
        }
        return result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int caseIndex = this.caseIndex;
        List features = (List) obj;
        Map extras = (Map) obj2;
        Continuation completion = (Continuation) obj3;
        switch (caseIndex) {
            case 0:
                // Arity 3 matches the Function3 shape, and the new instance keeps this caseIndex,
                // so invokeSuspend takes the matching branch.
                FeatureStateBuilder builder = new FeatureStateBuilder(3, completion, 0);
                builder.features = (List) features;
                builder.extras = (Map) extras;
                // The state comes back synchronously because invokeSuspend never suspends.
                return builder.invokeSuspend(Unit.INSTANCE);
            default:
                FeatureStateBuilder builder2 = new FeatureStateBuilder(3, completion, 1);
                builder2.features = (List) features;
                builder2.extras = (Map) extras;
                return builder2.invokeSuspend(Unit.INSTANCE);
        }
    }

    public FeatureStateBuilder(int arity, Continuation completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }
}
