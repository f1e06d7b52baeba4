package app.race;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state, so one shared instance serves every caller. Drawing is skipped when the changed
 * mask and composer.getSkipping() allow it.
 */
public final class TitleText implements Function2 {
   public static final TitleText INSTANCE = new TitleText();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      if((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // text taken from a string resource
         P.v1_2.b(resources.StringResources.get(2132017917, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      }

      return Unit.INSTANCE;
   }
}
