/*
 * Draws a clickable icon whose click runs a LaunchAction built from the captured scope, context,
 * flag, owner and two Z_2 state holders. invoke takes a composer and a changed bit mask, and
 * either calls composer.R() alone or builds the icon with its click modifier. The click action
 * comes from composer.M() and is only built anew when one of the check calls reports true or M()
 * returns the S.l_2.a marker. The two branches of invoke differ only in the group key passed to
 * composer.W and in which LaunchAction overload they call.
 */
package app.race;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ButtonContent implements Function2 {
   /**
    * Set to 0 or 1 by whichever constructor ran, since the two parameter lists differ only in the
    * order of context and flag; invoke branches on it.
    */
   public final int kind;
   public final CoroutineScope scope;
   public final boolean flag;
   public final Context context;
   public final S.Z_2 secondState;
   public final P.E1_2 owner;
   public final S.Z_2 firstState;

   public ButtonContent(CoroutineScope scope, Context context, boolean flag, P.E1_2 owner, S.Z_2 firstState, S.Z_2 secondState) {
      super();
      this.kind = 0;
      this.scope = scope;
      this.context = context;
      this.flag = flag;
      this.owner = owner;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   public ButtonContent(CoroutineScope scope, boolean flag, Context context, P.E1_2 owner, S.Z_2 firstState, S.Z_2 secondState) {
      super();
      this.kind = 1;
      this.scope = scope;
      this.flag = flag;
      this.context = context;
      this.owner = owner;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         S.p_2 composer = (S.p_2)composerArg;
         // When the low two bits of changedArg equal 2 and composer.D() returns true, only
         // composer.R() runs and no icon is built; changedArg 6 has low bits 2, while 7 has 3 and
         // always builds the icon.
         if((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.R();
         } else {
            // drawable resource of the button icon
            Integer iconRes = 2131231694;
            f0.l_2 modifierCompanion = f0.l_2.b;
            // The same value 24 is passed to both layout calls wrapped around the base modifier
            // f0.l_2.b.
            float size = 24;
            f0.o_2 modifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(modifierCompanion, size), size);
            composer.W(-124449268);
            // Single | rather than || so all four checks run every time, even after one returns
            // true. firstState and secondState are not checked, so a change to them alone keeps
            // the stored action.
            boolean changed = composer.i(this.scope) | composer.i(this.context) | composer.h(this.flag) | composer.i(this.owner);
            Object remembered = composer.M();
            // On a reported change or the marker, a new LaunchAction is built, handed to
            // composer.g0 and used for this draw; otherwise the object from composer.M() is cast
            // and reused as the click callback.
            if(changed || remembered == S.l_2.a) {
               LaunchAction action = new LaunchAction(this.scope, this.context, this.flag, this.owner, this.firstState, this.secondState);
               composer.g0(action);
               remembered = action;
            }

            Function0 onClick = (Function0)remembered;
            composer.q(false);
            N2.w_2.b(iconRes, "", androidx.compose.foundation.a_2.d(modifier, false, null, onClick, 7), null, null, composer, 54, 4088);
         }

         return Unit.INSTANCE;
      }
      default: {
         S.p_2 composer = (S.p_2)composerArg;
         if((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.R();
         } else {
            // drawable resource of the button icon
            Integer iconRes = 2131231694;
            f0.l_2 modifierCompanion = f0.l_2.b;
            float size = 24;
            f0.o_2 modifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(modifierCompanion, size), size);
            composer.W(-124391277);
            // Same four checks as the kind 0 branch in another order; the combined result does not
            // depend on that order because every check runs.
            boolean changed = composer.i(this.scope) | composer.h(this.flag) | composer.i(this.context) | composer.i(this.owner);
            Object remembered = composer.M();
            if(changed || remembered == S.l_2.a) {
               // Calls the LaunchAction overload that takes flag before context, matching the
               // second constructor's parameter order.
               LaunchAction action = new LaunchAction(this.scope, this.flag, this.context, this.owner, this.firstState, this.secondState);
               composer.g0(action);
               remembered = action;
            }

            Function0 onClick = (Function0)remembered;
            composer.q(false);
            N2.w_2.b(iconRes, "", androidx.compose.foundation.a_2.d(modifier, false, null, onClick, 7), null, null, composer, 54, 4088);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
