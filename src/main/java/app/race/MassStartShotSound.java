/*
 * Runs as a coroutine body: invoke builds a fresh copy through create, and invokeSuspend reads the
 * play-sound code from the state provider and passes it on, returning Unit without ever
 * suspending.
 */
package app.race;

import com.lannovo.biathlonheadcoach.ui.race.MassStartUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the shot sound code to the callback. Negative codes are skipped.
 */
public final class MassStartShotSound extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Function0 stateProvider;
    public final /* synthetic */ Function1 callback;

    public MassStartShotSound(Function0 stateProvider, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.stateProvider = stateProvider;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the provider, the callback and the new continuation
        // carry into the copy, so each launch gets its own instance.
        return new MassStartShotSound(this.stateProvider, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MassStartShotSound) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Integer num;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the provider is read.
        kotlin.ResultKt.throwOnFailure(result);
        Function0 stateProvider = this.stateProvider;
        // The provider is called twice, once to test and once to read, so if its state changes
        // between the calls the callback receives the second reading; anything other than a
        // MassStartUiState makes the cast throw.
        if (((MassStartUiState) stateProvider.invoke()).getSoundPlay() > -1) {
            Function1 callback = this.callback;
            num = new Integer(((MassStartUiState) stateProvider.invoke()).getSoundPlay());
            callback.invoke(num);
        }
        return Unit.INSTANCE;
    }
}
