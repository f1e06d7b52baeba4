/*
 * Runs as a coroutine body that changes a TeamMembersViewModel's dashboard screens and closes its
 * dialog. invoke builds a fresh instance through create, bound to the same view model, and runs
 * invokeSuspend once with Unit. That step records COMPETITION_DETAILS as the next screen and
 * CUP_POINTS_TABLES as the current one, then forces the dialogVisible flow to false. Nothing in
 * the body suspends, so the work finishes inside that single call.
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

public final class CompetitionDetailsResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TeamMembersViewModel viewModel;

    public CompetitionDetailsResetJob(Continuation continuation, TeamMembersViewModel teamMembersViewModel) {
        super(2, continuation);
        this.viewModel = teamMembersViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance. The scope argument is dropped and only the view model
        // is carried over.
        return new CompetitionDetailsResetJob(continuation, viewModel);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CompetitionDetailsResetJob job = (CompetitionDetailsResetJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DashScreenType current = DashScreenType.COMPETITION_DETAILS;
        TeamMembersViewModel container = viewModel;
        container.setNextScreenType(current);
        DashScreenType next = DashScreenType.CUP_POINTS_TABLES;
        container.setCurrentScreenType(next);
        MutableStateFlow mutableStateFlow = container.getDialogVisible();
        Boolean bool = Boolean.FALSE;
        Object value;
        // Retries compareAndSet until it wins, so a write by another thread between getValue and
        // compareAndSet only costs one more pass, and the flow always ends holding false. The cast
        // throws if the flow holds null or a non-Boolean.
        do {
            value = mutableStateFlow.getValue();
            ((Boolean) value).getClass();
        } while (!mutableStateFlow.compareAndSet(value, bool));
        return Unit.INSTANCE;
    }
}
