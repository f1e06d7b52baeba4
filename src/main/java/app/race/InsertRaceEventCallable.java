/*
 * Composable lambda that, unless skipped, passes the captured entry, both actions and the time to
 * a new InsertRaceEventContent, and hands it, wrapped by a0.i.b with a fixed key, to C.d_2.a.
 */
package app.race;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InsertRaceEventCallable implements Function2 {
   public final Pair entry;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;
   public final long time;

   public InsertRaceEventCallable(Pair entry, Function0 primaryAction, Function0 secondaryAction, long time) {
      this.entry = entry;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.time = time;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      S.p_2 composer = (S.p_2)composerArg;
      // Low two bits of changedArg equal to 2 with composer.D() true means only composer.R() runs
      // and C.d_2.a is not called.
      if((((Number)changedArg).intValue() & 3) == 2 && composer.D()) {
         composer.R();
      } else {
         Pair entry = this.entry;
         Function0 secondaryAction = this.secondaryAction;
         long time = this.time;
         Function0 primaryAction = this.primaryAction;
         // A new InsertRaceEventContent is created every time this branch runs, with arguments in
         // the same order as this class's constructor.
         C.d_2.a(null, null, a0.i.b(-1112487702, new InsertRaceEventContent(entry, primaryAction, secondaryAction, time), composer), composer, 3072, 7);
      }

      return Unit.INSTANCE;
   }
}
