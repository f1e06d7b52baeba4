/*
 * Coroutine body that picks the next and current dashboard screens from the view model's saving
 * flag and then sets dialogVisible to false. If saving is true, current becomes SEASON_SUMMARY and
 * next becomes CUP_POINTS_TABLES. Otherwise current becomes CUP_POINTS_TABLES and next becomes
 * COMPETITION_DETAILS. invoke builds a copy through create and runs the body synchronously.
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

public final class SeasonSummaryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel $viewModel;

    public SeasonSummaryLambda(Continuation $completion, TeamMembersViewModel $viewModel) {
        super(2, $completion);
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SeasonSummaryLambda(completion, this.$viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SeasonSummaryLambda lambda = (SeasonSummaryLambda) create((CoroutineScope) p1, (Continuation) p2);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // The flow's value is cast and unboxed, so a null or non-Boolean value throws here before
        // any screen type changes.
        if ((Boolean) this.$viewModel.getSaving().getValue()) {
            // Both branches set the next screen before the current one.
            this.$viewModel.setNextScreenType(DashScreenType.CUP_POINTS_TABLES);
            this.$viewModel.setCurrentScreenType(DashScreenType.SEASON_SUMMARY);
        } else {
            this.$viewModel.setNextScreenType(DashScreenType.COMPETITION_DETAILS);
            this.$viewModel.setCurrentScreenType(DashScreenType.CUP_POINTS_TABLES);
        }
        TeamMembersViewModel teamMembersViewModel = this.$viewModel;
        // Atomically hides the dialog
        while (true) {
            Object oldValue;
            MutableStateFlow $this$update$iv = teamMembersViewModel.getDialogVisible();
            oldValue = $this$update$iv.getValue();
            // The dialog is hidden in both branches, after the screen types are set. The loop
            // retries only if compareAndSet finds that the value changed since it was read.
            if ($this$update$iv.compareAndSet(oldValue, false)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
