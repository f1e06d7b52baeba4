/*
 * Suspend lambda that calls startCountDownTimer once on the captured RaceViewModel and completes
 * with Unit; each create yields a new instance bound to that same view model.
 */
package app.race;

import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RaceViewModel owner;

   public RefreshCoroutine(RaceViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance from the scope and completion, then runs its body within this same
      // call and returns Unit.
      RefreshCoroutine coroutine = (RefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure held in the resume value is rethrown here, so in that case the timer is not
      // started.
      ResultKt.throwOnFailure(result);
      this.owner.startCountDownTimer();
      return Unit.INSTANCE;
   }
}
