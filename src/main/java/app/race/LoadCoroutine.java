/*
 * Suspend lambda that dismisses the captured TooltipState and finishes with Unit. create gives
 * each start its own instance sharing the same owner, and invoke runs that instance's body at
 * once.
 */
package app.race;

import androidx.compose.material3.TooltipState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TooltipState owner;

   public LoadCoroutine(TooltipState owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LoadCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The value from invokeSuspend is dropped and Unit returned; the body has no suspension
      // point, so it has already finished by then.
      LoadCoroutine coroutine = (LoadCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure carried in the resume value before dismiss runs, so a failed resume
      // leaves the tooltip as it was.
      ResultKt.throwOnFailure(result);
      this.owner.dismiss();
      return Unit.INSTANCE;
   }
}
