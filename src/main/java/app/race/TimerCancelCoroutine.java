/*
 * Coroutine body that restarts the view model's countdown. It cancels the timer the view model
 * currently holds, if any, and then asks the view model to start the countdown timer.
 */
package app.race;

import android.os.CountDownTimer;
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimerCancelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RaceViewModel owner;

    public TimerCancelCoroutine(RaceViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new TimerCancelCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Builds a fresh instance for the given continuation and runs its body straight away; the
        // body has no suspension point.
        TimerCancelCoroutine coroutine = (TimerCancelCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        RaceViewModel viewModel = this.owner;
        CountDownTimer timer = viewModel.getCountDownTimer();
        // A null timer means none is held, so cancel is skipped and startCountDownTimer is still
        // called.
        if (timer != null) {
            timer.cancel();
        }
        viewModel.startCountDownTimer();
        return Unit.INSTANCE;
    }
}
