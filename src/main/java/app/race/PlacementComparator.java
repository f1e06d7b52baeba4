/*
 * Comparator whose rule is chosen by kind and read from the list given at construction. Every
 * comparison rescans that list, so each compare costs time linear in its size. Kind 0 orders
 * person ids by where their item first appears in the list. Kinds 1 and 2 use the same rule: they
 * order pairs by the points of the Country in each pair's second component, lowest first, with
 * zero or missing points counted as 999. Any other kind orders such pairs by NationsCupData sum
 * points, highest first, with a missing country counted as -1.
 */
package app.race;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.data.NationsCupData;
import app.data.PersonCupStatItem;
import app.data.ScorePair;
import app.model.Country;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class PlacementComparator implements Comparator {
   public final int kind;
   /**
    * Element type depends on kind: PersonCupStatItem for 0, ScorePair for 1 and 2, NationsCupData
    * for any other; a mismatched element throws ClassCastException at the cast.
    */
   public final List list;

   public PlacementComparator(List list, int kind) {
      this.kind = kind;
      this.list = list;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
      case 0: {
         // order by position in the list, persons not found go last
         int firstId = ((Number)first).intValue();
         List items = this.list;
         Iterator iterator = items.iterator();
         // Walks the list to the first item whose person id equals firstId; firstIndex ends at -1
         // when no item matches.
         int firstIndex = 0;
         while(true) {
            if(!iterator.hasNext()) {
               firstIndex = -1;
               break;
            }

            if(((PersonCupStatItem)iterator.next()).getPersonId() == firstId) {
               break;
            }

            firstIndex++;
         }

         // Missing persons rank 999 so they follow found ones. With items for ids [5, 9],
         // compare(9, 4) gives ranks 1 and 999 and a negative result, putting 9 first; two missing
         // ids tie at 0.
         Integer firstRank = firstIndex < 0 ? 999 : firstIndex;
         int secondId = ((Number)second).intValue();
         int secondIndex = -1;
         int position = 0;
         // Same first-match search for the second id, written as a for-each with its own counter.
         for(Object item : items) {
            if(((PersonCupStatItem)item).getPersonId() == secondId) {
               secondIndex = position;
               break;
            }

            position++;
         }

         return ComparisonsKt.compareValues(firstRank, secondIndex >= 0 ? secondIndex : 999);
      }
      case 1: {
         // countries without points or not found go last
         Pair firstPair = (Pair)first;
         Iterable scores = (Iterable)this.list;
         // Copies the scores, replacing each ScorePair with 0 points by a new one with 999 points
         // for the same country, so the list itself stays unchanged and unscored countries sort
         // after scored ones.
         ArrayList adjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
         for(Object item : scores) {
            ScorePair score = (ScorePair)item;
            if(score.getPoints() == 0) {
               score = new ScorePair(score.getCountryId(), 999);
            }

            adjusted.add(score);
         }

         ScorePair firstScore = null;
         for(Object item : adjusted) {
            // Matches on the pair's second component, which must be a Country; the pair's first
            // component is never read.
            if(((ScorePair)item).getCountryId() == ((Country)firstPair.getSecond()).getId()) {
               firstScore = (ScorePair)item;
               break;
            }
         }

         // A missing country and a zero-point country both count as 999. With scores A 5 and B 0,
         // comparing A with B compares 5 with 999 and returns a negative value, so A comes first.
         Integer firstPoints = firstScore != null ? firstScore.getPoints() : 999;
         Pair secondPair = (Pair)second;
         // The adjusted copy is built again for the second side, so each compare makes four passes
         // over the scores.
         ArrayList secondAdjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
         for(Object item : scores) {
            ScorePair score = (ScorePair)item;
            if(score.getPoints() == 0) {
               score = new ScorePair(score.getCountryId(), 999);
            }

            secondAdjusted.add(score);
         }

         ScorePair secondScore = null;
         for(Object item : secondAdjusted) {
            if(((ScorePair)item).getCountryId() == ((Country)secondPair.getSecond()).getId()) {
               secondScore = (ScorePair)item;
               break;
            }
         }

         return ComparisonsKt.compareValues(firstPoints, secondScore != null ? secondScore.getPoints() : 999);
      }
      // Same rule as kind 1, step for step.
      case 2: {
         // countries without points or not found go last
         Pair firstPair = (Pair)first;
         Iterable scores = (Iterable)this.list;
         ArrayList adjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
         for(Object item : scores) {
            ScorePair score = (ScorePair)item;
            if(score.getPoints() == 0) {
               score = new ScorePair(score.getCountryId(), 999);
            }

            adjusted.add(score);
         }

         ScorePair firstScore = null;
         for(Object item : adjusted) {
            if(((ScorePair)item).getCountryId() == ((Country)firstPair.getSecond()).getId()) {
               firstScore = (ScorePair)item;
               break;
            }
         }

         Integer firstPoints = firstScore != null ? firstScore.getPoints() : 999;
         Pair secondPair = (Pair)second;
         ArrayList secondAdjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
         for(Object item : scores) {
            ScorePair score = (ScorePair)item;
            if(score.getPoints() == 0) {
               score = new ScorePair(score.getCountryId(), 999);
            }

            secondAdjusted.add(score);
         }

         ScorePair secondScore = null;
         for(Object item : secondAdjusted) {
            if(((ScorePair)item).getCountryId() == ((Country)secondPair.getSecond()).getId()) {
               secondScore = (ScorePair)item;
               break;
            }
         }

         return ComparisonsKt.compareValues(firstPoints, secondScore != null ? secondScore.getPoints() : 999);
      }
      default: {
         // descending by sum of points
         Pair secondPair = (Pair)second;
         List data = this.list;
         NationsCupData secondData = null;
         for(Object item : data) {
            if(((NationsCupData)item).getCountryId() == ((Country)secondPair.getSecond()).getId()) {
               secondData = (NationsCupData)item;
               break;
            }
         }

         // A missing country counts as -1, so it goes after every country whose sum is above -1.
         Integer secondPoints = secondData != null ? secondData.getSumPoints() : -1;
         Pair firstPair = (Pair)first;
         NationsCupData firstData = null;
         for(Object item : data) {
            if(((NationsCupData)item).getCountryId() == ((Country)firstPair.getSecond()).getId()) {
               firstData = (NationsCupData)item;
               break;
            }
         }

         // The second side's points come first in the call, which reverses the order: sums A 30
         // and B 10 give compareValues(10, 30), a negative value, so A precedes B.
         return ComparisonsKt.compareValues(secondPoints, firstData != null ? firstData.getSumPoints() : -1);
      }
      }
   }
}
