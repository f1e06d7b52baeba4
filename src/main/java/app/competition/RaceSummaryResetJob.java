/*
 * Runs as a coroutine body that moves a TeamMembersViewModel to the team race summary and closes
 * its dialog. invoke builds a fresh instance through create and runs invokeSuspend once with Unit.
 * That step asks the view model to resolve RACE_SUMMARY_TEAM into a next screen and falls back to
 * CUP_POINTS_TABLES on null. It then sets the next and current screens and forces dialogVisible to
 * false, without suspending.
 */
package app.competition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;

public final class RaceSummaryResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel viewModel;

    public RaceSummaryResetJob(Continuation continuation, TeamMembersViewModel teamMembersViewModel) {
        super(2, continuation);
        this.viewModel = teamMembersViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RaceSummaryResetJob(continuation, viewModel);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RaceSummaryResetJob job = (RaceSummaryResetJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DashScreenType screenType = DashScreenType.RACE_SUMMARY_TEAM;
        TeamMembersViewModel teamMembersViewModel = viewModel;
        // Only the resolved value feeds the next screen. The current screen is RACE_SUMMARY_TEAM
        // whatever resolveScreenType returns.
        DashScreenType resolveScreenType = teamMembersViewModel.resolveScreenType(screenType);
        if (resolveScreenType == null) {
            resolveScreenType = DashScreenType.CUP_POINTS_TABLES;
        }
        teamMembersViewModel.setNextScreenType(resolveScreenType);
        teamMembersViewModel.setCurrentScreenType(screenType);
        MutableStateFlow mutableStateFlow = teamMembersViewModel.getDialogVisible();
        Boolean bool = Boolean.FALSE;
        Object value;
        // Loops until compareAndSet succeeds, so a concurrent write only causes another pass, and
        // the flow ends holding false. A null or non-Boolean value throws at the cast.
        do {
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, bool));
        return Unit.INSTANCE;
    }
}
