/*
 * Loads the training-amounts state from the view model's SavedStateHandle and rescales it with
 * TeamMembersViewModel.scaleAmounts. It writes the rescaled state back under the same key, passes
 * the new amounts to the view model, and then sets the dialog-visible flow to false. create binds
 * a fresh instance to the same view model, and invoke runs that instance once with Unit.
 * invokeSuspend finishes without suspending.
 */
package app.competition;

import androidx.lifecycle.SavedStateHandle;

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState;

import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final
class LoadTrainingAmountsLambda
extends SuspendLambda
implements Function2<Object, Object, Object>
{
	public LoadTrainingAmountsLambda(Continuation continuation, TeamMembersViewModel viewModel) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	public final TeamMembersViewModel viewModel;

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The value argument is ignored, so each new instance carries only the view model.
		return new LoadTrainingAmountsLambda(completion, viewModel);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		LoadTrainingAmountsLambda lambda =
				(LoadTrainingAmountsLambda) create((CoroutineScope) scope, ((Continuation) continuation));
		Unit unit = Unit.INSTANCE;
		// The body runs directly, so the saved-state write and the flow update are done before
		// invoke returns.
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons wait = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		TeamMembersViewModel view_mode = viewModel;
		SavedStateHandle savedState = view_mode.getSavedStateHandle();
		TeamMembersTrainingAmountsUiState ui_state =
				(TeamMembersTrainingAmountsUiState)
						savedState.get(
								"TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS");
		// When nothing is stored yet, scaling starts from a default state instead of failing on
		// null.
		if (ui_state == null) {
			ui_state = new TeamMembersTrainingAmountsUiState();
		}

		// The pair holds the scaled total first and the per-member amounts map second.
		Pair amounts = TeamMembersViewModel.scaleAmounts(view_mode, ui_state);
		double total = ((Number) amounts.getFirst()).doubleValue();
		Map updated_amounts = (Map) amounts.getSecond();
		// The stored state gets the scaled total and map, an empty locked-index list and the
		// improved flag set to true.
		TeamMembersTrainingAmountsUiState set_amounts =
				new TeamMembersTrainingAmountsUiState(total, updated_amounts, CollectionsKt.emptyList(), true);
		view_mode.getSavedStateHandle().set(
				"TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS",
				set_amounts);
		view_mode.updateAmounts(updated_amounts, false, true);
		// Hide the dialog.
		Object prev;
		MutableStateFlow close_dialog = view_mode.getDialogVisible();
		Object next;
		// The compare-and-set loop retries if another writer changed the flag between the read and
		// the set, so the false written here is never lost.
		do {
			prev = close_dialog.getValue();
			((Boolean) prev).getClass();
			next = Boolean.valueOf(false);
		} while (!close_dialog.compareAndSet(prev, ((Boolean) next)));

		return Unit.INSTANCE;
	}
}
