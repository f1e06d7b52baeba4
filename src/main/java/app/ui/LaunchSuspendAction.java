/*
 * Acts as a two-argument coroutine body that dismisses the TooltipState it was built with and
 * completes without suspending.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.TooltipState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TooltipState viewModel;

    /**
     * Arity 2 passed to super matches the Function2 interface this class implements.
     */
    public LaunchSuspendAction(TooltipState viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new LaunchSuspendAction(viewModel, completion);
    }

    /**
     * Creates a fresh instance bound to the same TooltipState and runs its body immediately. The
     * first argument must be a CoroutineScope or the cast throws.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LaunchSuspendAction launchAction = (LaunchSuspendAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before dismiss runs, so a failure leaves the tooltip
        // untouched.
        kotlin.ResultKt.throwOnFailure(result);
        viewModel.dismiss();
        return Unit.INSTANCE;
    }
}
