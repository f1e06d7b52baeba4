/*
 * Answers whether the holder's running person id is in the list that listSource returns, fetching
 * the list anew on every call and treating null as an empty list, which makes the answer false.
 */
package app.race;

import java.util.List;

import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ContainsSupplier implements Function0 {
   public final int kind;
   public final Function0 listSource;
   public final RunningPersonTeam holder;

   public ContainsSupplier(Function0 listSource, RunningPersonTeam holder, int kind) {
      this.kind = kind;
      this.listSource = listSource;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      // Both kind values run the same check. With ids [3, 7] and person id 7 the result is true.
      switch(this.kind) {
      case 0: {
         List ids = (List)this.listSource.invoke();
         if(ids == null) {
            ids = EmptyList.INSTANCE;
         }

         return ids.contains(this.holder.getRunningPerson().getPerson_id());
      }
      default: {
         List ids = (List)this.listSource.invoke();
         if(ids == null) {
            ids = EmptyList.INSTANCE;
         }

         return ids.contains(this.holder.getRunningPerson().getPerson_id());
      }
      }
   }
}
