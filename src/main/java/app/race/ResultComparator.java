/*
 * Comparator with no data of its own, where kind picks one field comparison done through
 * compareValues on the two items cast to RacePart, RaceTablesPerson or RaceUiFullEvent. Kinds 0
 * and 1 order RacePart by order_num ascending and kind 4 descending. Kinds 2 and 6 and any
 * unlisted kind compare person_time, kind 3 race_time, and kinds 5 and 7 end_time.
 */
package app.race;

import java.util.Comparator;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent;
import com.lannovo.biathlonheadcoach.data.entity.RacePart;
import kotlin.comparisons.ComparisonsKt;

public final class ResultComparator implements Comparator {
   public final int kind;

   public ResultComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
      case 0:
         // If a getter returns null, compareValues sorts that item before any non-null one.
         return ComparisonsKt.compareValues(((RacePart)first).getOrder_num(), ((RacePart)second).getOrder_num());
      case 1:
         return ComparisonsKt.compareValues(((RacePart)first).getOrder_num(), ((RacePart)second).getOrder_num());
      case 2:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPerson_time(), ((RaceTablesPerson)second).getPerson_time());
      case 3:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getRace_time(), ((RaceTablesPerson)second).getRace_time());
      case 4:
         // descending order
         return ComparisonsKt.compareValues(((RacePart)second).getOrder_num(), ((RacePart)first).getOrder_num());
      case 5:
         return ComparisonsKt.compareValues(((RaceUiFullEvent)first).getEnd_time(), ((RaceUiFullEvent)second).getEnd_time());
      case 6:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPerson_time(), ((RaceTablesPerson)second).getPerson_time());
      case 7:
         return ComparisonsKt.compareValues(((RaceUiFullEvent)first).getEnd_time(), ((RaceUiFullEvent)second).getEnd_time());
      // Any kind not listed above, including negative ones, compares person_time like kinds 2 and
      // 6.
      default:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPerson_time(), ((RaceTablesPerson)second).getPerson_time());
      }
   }
}
