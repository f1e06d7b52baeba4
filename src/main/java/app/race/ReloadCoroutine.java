/*
 * Suspend lambda whose body dismisses the captured TooltipState, with the same create and invoke
 * flow as LoadCoroutine: a fresh instance per start, the body run at once, and Unit returned.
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

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TooltipState owner;

   public ReloadCoroutine(TooltipState owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; only the owner carries over to the new instance.
      return new ReloadCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ReloadCoroutine coroutine = (ReloadCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws if the result passed in holds a failure, in which case dismiss is skipped.
      ResultKt.throwOnFailure(result);
      this.owner.dismiss();
      return Unit.INSTANCE;
   }
}
