/*
 * A static initializer fills two int tables: one takes a RacePartType ordinal to a case label from
 * 1 to 19, the other takes a RaceType ordinal to label 1 or 2. A switch over such a value reads
 * table[ordinal] and jumps to that label, so any slot left 0 goes to the default branch. Each
 * write has its own try, so a NoSuchFieldError for one constant leaves only its slot at 0 while
 * the other writes still happen.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.enums.RacePartType;
import com.lannovo.biathlonheadcoach.data.enums.RaceType;

// Maps enum ordinals to the case labels of switch statements.
public abstract class LoopTypeSwitchMap {
   /**
    * Read by switches over the race part type; its labels run from 1 to 19 in the order the writes
    * appear below, not in ordinal order.
    */
   public static final int[] $SwitchMap$app$types$LoopType;
   public static final int[] $SwitchMap$app$types$Individual;

   static {
      // Sized from values() so the array length always equals the enum size. Indices up to 25 are
      // written: the ordinals of the canon RacePartType (30 constants), which LoopType names.
      int[] loopMapping = new int[RacePartType.values().length];

      // The index is a literal, not constant.ordinal(): reading the field only decides whether the
      // write runs, so each literal must match that constant's place in the enum. START sits at
      // index 13, so a switch on START reads label 1.
      try {
         RacePartType constant = RacePartType.START;
         loopMapping[13] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.LOOP1;
         loopMapping[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.LOOP2;
         loopMapping[1] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.LOOP3;
         loopMapping[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.LOOP4;
         loopMapping[3] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.LOOP5;
         loopMapping[4] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_PRONE1;
         loopMapping[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_PRONE2;
         loopMapping[6] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      // Prone and standing stages 3 and 4 go to indices 22 to 25, so slots 15 to 21 are never
      // written, read 0 and take the default branch.
      try {
         RacePartType constant = RacePartType.SHOOTING_PRONE3;
         loopMapping[22] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_PRONE4;
         loopMapping[23] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_STAND1;
         loopMapping[7] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_STAND2;
         loopMapping[8] = 12;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_STAND3;
         loopMapping[24] = 13;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.SHOOTING_STAND4;
         loopMapping[25] = 14;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.FINISH;
         loopMapping[14] = 15;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.PENALTY_LOOP1;
         loopMapping[9] = 16;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.PENALTY_LOOP2;
         loopMapping[10] = 17;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.PENALTY_LOOP3;
         loopMapping[11] = 18;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RacePartType constant = RacePartType.PENALTY_LOOP4;
         loopMapping[12] = 19;
      } catch (NoSuchFieldError ignored) {
      }

      // Assigned only after all writes above, so the field holds the finished table.
      $SwitchMap$app$types$LoopType = loopMapping;
      // Individual is Gen B's name of the canon RaceType: SPRINT is case 1, INDIVIDUAL case 2.
      int[] individualMapping = new int[RaceType.values().length];

      // Only two slots get labels here; a switch on any other race type reads 0 and runs its
      // default branch.
      try {
         RaceType constant = RaceType.SPRINT;
         individualMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.INDIVIDUAL;
         individualMapping[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Gen B's SHORT_INDIVIDUAL (ordinal 7) is not in the canon enum (notes/design.md §1), so
         // its slot is never written, as a missing field would leave it.
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$types$Individual = individualMapping;
   }
}
