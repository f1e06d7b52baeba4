/*
 * Coroutine body that recomputes the training amounts kept in the view model's SavedStateHandle
 * under TEAM_MEMBERS_MEN_TRAINING_AMOUNTS. It stores the new state there, passes the amounts to
 * updateAmounts, and finally sets dialogVisible to false. When no entry is stored yet, a default
 * TeamMembersTrainingAmountsUiState is scaled instead.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshTrainingAmountsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel viewModel;

    public RefreshTrainingAmountsCoroutine(Continuation completion, TeamMembersViewModel viewModel) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch builds a fresh instance bound to the same view model; the value argument is
        // ignored.
        return new RefreshTrainingAmountsCoroutine(completion, this.viewModel);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshTrainingAmountsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendCoroutineUninterceptedOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failure result is rethrown; otherwise the body runs straight through with no
        // suspension point.
        kotlin.ResultKt.throwOnFailure(result);

        SavedStateHandle viewModel$savedState = this.viewModel.getSavedStateHandle();

        String key = "TEAM_MEMBERS_MEN_TRAINING_AMOUNTS";
        TeamMembersTrainingAmountsUiState currentUi = (TeamMembersTrainingAmountsUiState) viewModel$savedState.get(key);

        if (currentUi == null) {
            currentUi = new TeamMembersTrainingAmountsUiState();
        }

        // scaleAmounts returns a pair. The first element, a number, becomes the first state
        // argument, and the map of amounts is both stored in the state and passed to
        // updateAmounts.
        Pair result2 = TeamMembersViewModel.scaleAmounts(this.viewModel, currentUi);
        Object scaledValue = result2.getFirst();
        Object amounts = result2.getSecond();

        // The new state always gets an empty list and true as its last arguments, whatever the old
        // state held.
        TeamMembersTrainingAmountsUiState newUi = new TeamMembersTrainingAmountsUiState(((Number) scaledValue).doubleValue(), (Map) amounts, CollectionsKt.emptyList(), true);
        this.viewModel.getSavedStateHandle().set(key, newUi);

        this.viewModel.updateAmounts((Map) amounts, false, true);

        // Atomically reset the flag to false.
        while (true) {
            Object currentState = this.viewModel.getDialogVisible().getValue();
            ((Boolean) currentState).getClass();

            // A failed compareAndSet means the value changed after the read, so the loop reads it
            // again. The getClass call above throws NullPointerException if the stored value is
            // null.
            if (this.viewModel.getDialogVisible().compareAndSet((Boolean) currentState, Boolean.FALSE)) {
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
