/*
 * Click action that opens the details screen for a person. It clears the loading flag, reports the
 * selection through onSelectTeam, and then navigates through onNavigate.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class OpenPersonDetailsAction implements Function0 {
    public final MutableState loadingState;
    public final Function2 onSelectTeam;
    /**
     * Holds the PersonTeam passed in as teamDatabase; only its person's id is read.
     */
    public final PersonTeam teamRepository;
    public final Function1 onNavigate;
    public final MutableState selectedPersonState;

    public OpenPersonDetailsAction(MutableState loadingState, Function2 onSelectTeam, PersonTeam teamDatabase, Function1 onNavigate, MutableState selectedPersonState) {
        this.loadingState = loadingState;
        this.onSelectTeam = onSelectTeam;
        this.teamRepository = teamDatabase;
        this.onNavigate = onNavigate;
        this.selectedPersonState = selectedPersonState;
    }

    @Override
    public final Object invoke() {
        this.loadingState.setValue(Boolean.FALSE);

        // onSelectTeam receives the person's id and whatever selectedPersonState holds, read fresh
        // on each invocation.
        this.onSelectTeam.invoke(this.teamRepository.getPerson().getId(), this.selectedPersonState.getValue());
        this.onNavigate.invoke(DashScreenType.PERSON_DETAILS);

        return Unit.INSTANCE;
    }
}
