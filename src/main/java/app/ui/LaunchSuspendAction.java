package app.ui;

import kotlinx.coroutines.CoroutineScope;

/**
 * Single-step suspend body; arity 2 goes to the U8.i superclass together with the completion.
 */
public final class LaunchSuspendAction extends U8.i implements b9.e_2 {
    public final P.E1_2 viewModel;

    public LaunchSuspendAction(P.E1_2 viewModel, S8.e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final S8.e_2 create(Object scope, S8.e_2 completion) {
        return new LaunchSuspendAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance via create and returns N8.F_2.a, ignoring what
        // invokeSuspend returned.
        LaunchSuspendAction launchAction = (LaunchSuspendAction) create((CoroutineScope) scope, (S8.e_2) continuation);
        N8.F_2 unit = N8.F_2.a;
        launchAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T8.a_2 suspended = T8.a_2.COROUTINE_SUSPENDED;
        // The result passes through w0.c_2.T before viewModel.a() runs.
        w0.c_2.T(result);
        viewModel.a();
        return N8.F_2.a;
    }
}
