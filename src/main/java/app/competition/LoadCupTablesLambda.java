/*
 * Coroutine body that records CUP_POINTS_TABLES as the next screen and COMPETITION_SUMMARY_TEAM as
 * the current one, asks the view model to refresh, and then sets dialogVisible to false. invoke
 * builds a fresh copy through create and runs that body at once, so every step is done before
 * invoke returns.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadCupTablesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel $viewModel;

    public LoadCupTablesLambda(Continuation $completion, TeamMembersViewModel $viewModel) {
        super(2, $completion);
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope passed as value is not kept; only the view model carries over into the copy.
        return new LoadCupTablesLambda(completion, this.$viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadCupTablesLambda lambda = (LoadCupTablesLambda) create((CoroutineScope) p1, (Continuation) p2);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        this.$viewModel.setNextScreenType(DashScreenType.CUP_POINTS_TABLES);
        this.$viewModel.setCurrentScreenType(DashScreenType.COMPETITION_SUMMARY_TEAM);
        // refreshData is called only after both screen types are set, and the dialog is hidden
        // last.
        this.$viewModel.refreshData();
        TeamMembersViewModel teamMembersViewModel = this.$viewModel;
        // Atomically hides the dialog
        while (true) {
            Object oldValue;
            MutableStateFlow $this$update$iv = teamMembersViewModel.getDialogVisible();
            oldValue = $this$update$iv.getValue();
            // The value written is always false, so the loop ends at the first compareAndSet that
            // finds the value unchanged since it was read.
            if ($this$update$iv.compareAndSet(oldValue, false)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
