package app.competition;

import S.Z_2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagCoroutine extends U8.i implements b9.e_2 {
    public final Z_2 state;
    public final boolean value;

    public SetFlagCoroutine(Z_2 state, S8.e_2 completion, boolean value) {
        super(2, completion);
        this.state = state;
        this.value = value;
    }

    @Override
    public final S8.e_2 create(Object value, S8.e_2 completion) {
        return new SetFlagCoroutine(this.state, completion, this.value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetFlagCoroutine) create((CoroutineScope) scope, (S8.e_2) continuation)).invokeSuspend(N8.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T8.a_2 suspendCoroutineUninterceptedOrReturn = T8.a_2.COROUTINE_SUSPENDED;

        w0.c_2.T(result);

        // The captured primitive is boxed, and the same value is written on every run.
        Boolean flag = this.value;
        // Nothing is read before the write, so repeated runs leave the state unchanged after the
        // first.
        this.state.setValue(flag);

        return N8.F_2.a;
    }
}
