/*
 * Supplies a team label string from a stored Race on demand, with the id choosing between the bare
 * name and a selection prompt.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.entity.Race;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TeamLabelProvider implements Function0 {
   public final int $id$;
   public final Race teamInfo;

   public TeamLabelProvider(Race teamInfo, int id) {
      this.$id$ = id;
      this.teamInfo = teamInfo;
   }

   public Object invoke() {
      Object label;
      switch(this.$id$) {
      // Id 0, like any id other than 1, calls getName directly, so it needs a non-null teamInfo.
      case 0:
         label = this.teamInfo.getName();
         break;
      case 1:
         Race team = this.teamInfo;
         String name = null;
         if (team != null) {
            name = team.getName();
         }

         // stringPlus appends the name by string conversion, so a null teamInfo gives "Select Team
         // for null".
         label = Intrinsics.stringPlus("Select Team for ", name);
         break;
      default:
         label = this.teamInfo.getName();
      }

      return label;
   }
}
