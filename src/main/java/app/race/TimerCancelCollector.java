/*
 * Runs as a one-shot coroutine block that restarts the view model's countdown. It cancels the
 * timer currently stored on RaceViewModel, if there is one, then asks the view model to start a
 * new one. invoke binds a fresh copy to the given Continuation and runs it at once.
 */
package app.race;

import android.os.CountDownTimer;
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimerCancelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RaceViewModel owner;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((TimerCancelCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public TimerCancelCollector(RaceViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new TimerCancelCollector(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CountDownTimer countDownTimer = this.owner.getCountDownTimer();
        // A null timer skips the cancel and goes straight to starting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancelling comes first, so any ticks still pending on the old timer stop before the next
        // start.
        this.owner.startCountDownTimer();
        return Unit.INSTANCE;
    }
}
