package app.race;

import com.lannovo.biathlonheadcoach.ui.race.SprintUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the correct-shot sound code to the callback, but only when the
 * code is 0 or higher.
 */
public final class SprintCorrectShotSound extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Function0 stateProvider;
    public final /* synthetic */ Function1 callback;

    public SprintCorrectShotSound(Function0 stateProvider, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.stateProvider = stateProvider;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SprintCorrectShotSound(this.stateProvider, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call creates a new instance that carries the captured provider and callback.
        return ((SprintCorrectShotSound) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Integer num;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Function0 stateProvider = this.stateProvider;
        // A negative correct-shot sound code leaves the callback uncalled. The provider must return a
        // SprintUiState, or the cast throws.
        if (((SprintUiState) stateProvider.invoke()).getSoundCorrectPlay() > -1) {
            Function1 callback = this.callback;
            // The provider is read again here rather than reusing the checked value.
            num = new Integer(((SprintUiState) stateProvider.invoke()).getSoundCorrectPlay());
            callback.invoke(num);
        }
        return Unit.INSTANCE;
    }
}
