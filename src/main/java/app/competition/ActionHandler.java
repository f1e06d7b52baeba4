/*
 * Adapts a pair of Function0 callbacks to a two-argument composable call. invoke casts its first
 * argument to Composer and hands both callbacks, in the same order, to one of five rendering
 * functions. The function is chosen by the id fixed at construction, and every branch returns
 * Unit.INSTANCE.
 */
package app.competition;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Function0;
import functions.Function2;
import lang.Unit;

public final class ActionHandler implements Function2 {
   /**
    * Selects the branch in invoke: 0, 1 and 2 go to c_2 methods, 3 goes to showNavigationRow, and
    * every other value, including negatives, goes to showConfirmRow.
    */
   public final int $id$;
   public final Function0 firstAction;
   public final Function0 secondAction;

   /**
    * Stores the two callbacks as given; every branch passes firstAction before secondAction.
    */
   public ActionHandler(Function0 firstAction, Function0 secondAction, int changed, int id) {
      this.$id$ = id;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   /**
    * input must be a Composer and flags a Number, or the casts throw ClassCastException before
    * anything is drawn. Each callee receives ComposerHelper.updateChangedFlags(1) as its flags
    * argument.
    */
   public Object invoke(Object input, Object flags) {
      switch(this.$id$) {
      case 0:
         Composer composer = (Composer)input;
         ((Number)flags).intValue();
         com.bumptech.glide.c_2.m(this.firstAction, this.secondAction, composer, ComposerHelper.updateChangedFlags(1));
         // The flags variable is reused to hold the Unit result returned at the end.
         flags = Unit.INSTANCE;
         break;
      case 1:
         composer = (Composer)input;
         ((Number)flags).intValue();
         com.bumptech.glide.c_2.a(this.firstAction, this.secondAction, composer, ComposerHelper.updateChangedFlags(1));
         flags = Unit.INSTANCE;
         break;
      case 2:
         composer = (Composer)input;
         ((Number)flags).intValue();
         com.bumptech.glide.c_2.b(this.firstAction, this.secondAction, composer, ComposerHelper.updateChangedFlags(1));
         flags = Unit.INSTANCE;
         break;
      case 3:
         composer = (Composer)input;
         ((Number)flags).intValue();
         AppUtils.showNavigationRow(this.firstAction, this.secondAction, composer, ComposerHelper.updateChangedFlags(1));
         flags = Unit.INSTANCE;
         break;
      default:
         composer = (Composer)input;
         ((Number)flags).intValue();
         AppUtils.showConfirmRow(this.firstAction, this.secondAction, composer, ComposerHelper.updateChangedFlags(1));
         flags = Unit.INSTANCE;
      }

      return flags;
   }
}
