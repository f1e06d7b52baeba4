/*
 * Holds the suspended state of TeamMembersViewModelJobsKt.loadTeamMembers for one
 * TeamMembersViewModel. On resumption it stores the result, sets the sign bit of labelBits, and
 * calls loadTeamMembers again with null as the second argument and itself as the continuation.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.DatabaseRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public TeamMembersViewModel owner;
    public DatabaseRepository sourceRef;
    public Object result;
    public int labelBits;
    public final TeamMembersViewModel outerRef;

    public FetchContinuation(TeamMembersViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.outerRef = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;

        return TeamMembersViewModelJobsKt.loadTeamMembers(this.outerRef, null, this);
    }
}
