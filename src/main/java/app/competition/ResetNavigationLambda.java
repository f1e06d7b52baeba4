/*
 * Coroutine body for a confirmed dismissal. When the captured confirmed state is true, it runs
 * onDismiss and then sets the view model's rewardedAdLoading flow to false; when the state is
 * false, nothing happens. invoke builds a copy through create and runs the body straight away, so
 * the state's value at invoke time decides the branch.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetNavigationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $onDismiss;
    public final TeamMembersViewModel $viewModel;
    public final MutableState<Boolean> $confirmed;

    public ResetNavigationLambda(Function0<Unit> $onDismiss, TeamMembersViewModel $viewModel, MutableState<Boolean> $confirmed, Continuation $completion) {
        super(2, $completion);
        this.$onDismiss = $onDismiss;
        this.$viewModel = $viewModel;
        this.$confirmed = $confirmed;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // All three captured references pass unchanged into the copy; the scope argument is not
        // kept.
        return new ResetNavigationLambda(this.$onDismiss, this.$viewModel, this.$confirmed, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetNavigationLambda lambda = (ResetNavigationLambda) create((CoroutineScope) p1, (Continuation) p2);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        if (this.$confirmed.getValue()) {
            // onDismiss runs before the flow is reset, so if onDismiss throws, rewardedAdLoading
            // keeps its old value.
            this.$onDismiss.invoke();
            TeamMembersViewModel teamMembersViewModel = this.$viewModel;
            // Atomically resets the flag to false
            while (true) {
                Object oldValue;
                MutableStateFlow $this$update$iv = teamMembersViewModel.getRewardedAdLoading();
                oldValue = $this$update$iv.getValue();
                // False is written whatever value was read, so the loop ends at the first
                // compareAndSet that no other writer has raced.
                if ($this$update$iv.compareAndSet(oldValue, false)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
