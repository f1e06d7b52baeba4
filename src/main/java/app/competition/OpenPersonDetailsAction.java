package app.competition;

import app.data.PersonTeam;
import app.types.ScreenType;

import S.Z_2;

public final class OpenPersonDetailsAction implements b9.a_2 {
    public final Z_2 loadingState;
    public final b9.e_2 onSelectTeam;
    public final PersonTeam teamRepository;
    public final b9.c_2 onNavigate;
    public final Z_2 selectedPersonState;

    public OpenPersonDetailsAction(Z_2 loadingState, b9.e_2 onSelectTeam, PersonTeam teamDatabase, b9.c_2 onNavigate, Z_2 selectedPersonState) {
        this.loadingState = loadingState;
        this.onSelectTeam = onSelectTeam;
        this.teamRepository = teamDatabase;
        this.onNavigate = onNavigate;
        this.selectedPersonState = selectedPersonState;
    }

    @Override
    public final Object invoke() {
        // Loading is cleared first, and the selection is reported before navigating to
        // PERSON_DETAILS.
        this.loadingState.setValue(Boolean.FALSE);

        // Passes the person's id with whatever selectedPersonState holds at click time, which may
        // be null.
        this.onSelectTeam.invoke(this.teamRepository.person.id, this.selectedPersonState.getValue());
        this.onNavigate.invoke(ScreenType.PERSON_DETAILS);

        return N8.F_2.a;
    }
}
