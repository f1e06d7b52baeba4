/*
 * Coroutine body whose only work is to call navigate on a NavigationViewModel. invoke builds a new
 * instance through create with the given continuation, runs invokeSuspend on it directly, discards
 * that result and returns Unit.
 */
package app.competition;

import app.navigation.NavigationViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateLambda extends SuspendLambda implements Function2 {
    public final NavigationViewModel $viewModel;

    public NavigateLambda(NavigationViewModel $viewModel, Continuation $completion) {
        super(2, $completion);
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped, and the copy shares the same view model.
        return new NavigateLambda(this.$viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        NavigateLambda lambda = (NavigateLambda) create((CoroutineScope) p1, (Continuation) p2);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws only when $result is a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure($result);
        this.$viewModel.navigate();
        return Unit.INSTANCE;
    }
}
