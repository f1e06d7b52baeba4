package app.competition;

import app.dao.RaceRepository;

public final class FetchContinuation extends U8.c_2 {
    public TeamMembersViewModel owner;
    public RaceRepository sourceRef;
    public Object result;
    public int labelBits;
    public final TeamMembersViewModel outerRef;

    public FetchContinuation(TeamMembersViewModel viewModel, U8.c_2 completion) {
        super(completion);
        this.outerRef = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells loadTeamMembers it is being resumed with this frame rather
        // than called fresh.
        this.labelBits |= Integer.MIN_VALUE;

        return TeamMembersViewModel.loadTeamMembers(this.outerRef, null, this);
    }
}
