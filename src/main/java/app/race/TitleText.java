package app.race;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state, so one shared instance serves every caller. Drawing is skipped when the changed
 * mask and composer.D() allow it.
 */
public final class TitleText implements Function2 {
   public static final TitleText INSTANCE = new TitleText();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      S.p_2 composer = (S.p_2)composerArg;
      if((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
         composer.R();
      } else {
         // text taken from a string resource
         P.v1_2.b(w5.u0_2.O(2132017917, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
