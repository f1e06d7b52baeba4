/*
 * Carries state across suspensions of TeamTrainingJobsKt.countEligibleMembers for one
 * TeamMembersViewModel, in five list slots and several object slots. Resuming stores the incoming
 * result in value, sets the sign bit of labelBits, and re-enters countEligibleMembers with this
 * object.
 */
package app.competition;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {
    public Object key;
    public Object item;
    public Object value;
    public int labelBits;
    public List firstList;
    public List secondList;
    public List thirdList;
    public List fourthList;
    public List fifthList;
    public final TeamMembersViewModel owner;
    public Object stateValue;

    public LoadDataContinuation(TeamMembersViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.labelBits |= Integer.MIN_VALUE;
        return TeamTrainingJobsKt.countEligibleMembers(this.owner, this);
    }
}
