package app.race;

import java.util.Comparator;

import app.data.RaceTablesPerson;
import app.data.RaceUiFullEvent;
import app.model.RacePart;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator whose kind fixes both the element type and the key. An element of another type throws
 * ClassCastException.
 */
public final class ResultComparator implements Comparator {
   public final int kind;

   public ResultComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Kinds 0 and 1 sort ascending by order number and kind 4 descending. Kinds 2, 6 and any
      // unknown kind sort by person time, kind 3 by race time, and kinds 5 and 7 by end time.
      // compareValues puts nulls first.
      switch(this.kind) {
      case 0:
         return ComparisonsKt.compareValues(((RacePart)first).getOrderNum(), ((RacePart)second).getOrderNum());
      case 1:
         return ComparisonsKt.compareValues(((RacePart)first).getOrderNum(), ((RacePart)second).getOrderNum());
      case 2:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPersonTime(), ((RaceTablesPerson)second).getPersonTime());
      case 3:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getRaceTime(), ((RaceTablesPerson)second).getRaceTime());
      case 4:
         // descending order
         return ComparisonsKt.compareValues(((RacePart)second).getOrderNum(), ((RacePart)first).getOrderNum());
      case 5:
         return ComparisonsKt.compareValues(((RaceUiFullEvent)first).getEndTime(), ((RaceUiFullEvent)second).getEndTime());
      case 6:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPersonTime(), ((RaceTablesPerson)second).getPersonTime());
      case 7:
         return ComparisonsKt.compareValues(((RaceUiFullEvent)first).getEndTime(), ((RaceUiFullEvent)second).getEndTime());
      default:
         return ComparisonsKt.compareValues(((RaceTablesPerson)first).getPersonTime(), ((RaceTablesPerson)second).getPersonTime());
      }
   }
}
