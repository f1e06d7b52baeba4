package app.competition;

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshTrainingAmountsCoroutine extends U8.i implements b9.e_2 {
    public final TeamMembersViewModel viewModel;

    public RefreshTrainingAmountsCoroutine(S8.e_2 completion, TeamMembersViewModel viewModel) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final S8.e_2 create(Object value, S8.e_2 completion) {
        return new RefreshTrainingAmountsCoroutine(completion, this.viewModel);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshTrainingAmountsCoroutine) create((CoroutineScope) scope, (S8.e_2) continuation)).invokeSuspend(N8.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T8.a_2 suspendCoroutineUninterceptedOrReturn = T8.a_2.COROUTINE_SUSPENDED;

        w0.c_2.T(result);

        androidx.lifecycle.d0_2 viewModel$savedState = this.viewModel.savedState;

        String key = "TEAM_MEMBERS_MEN_TRAINING_AMOUNTS";
        // A missing saved entry is replaced by a default state built with mask 15.
        TeamMembersTrainingAmountsUiState currentUi = (TeamMembersTrainingAmountsUiState) viewModel$savedState.b(key);

        if (currentUi == null) {
            currentUi = new TeamMembersTrainingAmountsUiState(0.0, null, null, false, 15);
        }

        N8.k_2 result2 = TeamMembersViewModel.scaleAmounts(this.viewModel, currentUi);
        Object scaledValue = result2.b;
        Object amounts = result2.c;

        // The scaled value and amounts are stored with the boolean set to true before the defaults
        // update and the dialog reset.
        TeamMembersTrainingAmountsUiState newUi = new TeamMembersTrainingAmountsUiState(((Number) scaledValue).doubleValue(), (Map) amounts, null, true, 4);
        this.viewModel.savedState.d(newUi, key);

        TeamMembersViewModel.updateAmountsWithDefaults(this.viewModel, (Map) amounts, 6);

        // Atomically reset the flag to false.
        while (true) {
            // The loop retries until no concurrent write lands between the read and the
            // compareAndSet.
            Object currentState = this.viewModel.dialogVisible.getValue();
            ((Boolean) currentState).getClass();

            if (this.viewModel.dialogVisible.compareAndSet(currentState, Boolean.FALSE)) {
                break;
            }
        }

        return N8.F_2.a;
    }
}
