/*
 * Returns one value reached through the RunningPersonTeam, picked by kind: 0 the team's country
 * name, 1 the running person id, 2 the person name, and any other kind the start number.
 */
package app.race;

import app.data.RunningPersonTeam;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
   public final int kind;
   public final RunningPersonTeam source;

   public ValueSupplier(RunningPersonTeam source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      // Values are read on each call rather than stored, so later changes to source show up.
      switch(this.kind) {
      case 0:
         return this.source.getPersonTeam().getTeam().getCountry().getName();
      case 1:
         return this.source.getRunningPerson().getPersonId();
      case 2:
         return this.source.getPersonTeam().getPerson().getName();
      default:
         return this.source.getRunningPerson().getStartNumber();
      }
   }
}
