package app.race;

import app.types.Individual;
import app.types.LoopType;

// Maps enum ordinals to the case labels of switch statements.
public abstract class LoopTypeSwitchMap {
   /**
    * Index is an enum ordinal and value is a case label. An unassigned slot stays 0, which matches
    * no case and falls to the default branch.
    */
   public static final int[] $SwitchMap$app$types$LoopType;
   public static final int[] $SwitchMap$app$types$Individual;

   static {
      // Sized from values() so the array length always equals the enum size. Indices up to 25 are
      // written, so LoopType needs at least 26 constants. A shorter enum throws
      // ArrayIndexOutOfBoundsException, which nothing catches, and class initialization fails.
      int[] loopMapping = new int[LoopType.values().length];

      // Each entry catches NoSuchFieldError on its own, so an unresolvable constant zeroes only
      // that slot. Example: ordinal 13 maps to case 1 and ordinal 0 to case 2.
      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[13] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[1] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[3] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[4] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[6] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[22] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[23] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[7] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[8] = 12;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[24] = 13;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[25] = 14;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[14] = 15;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[9] = 16;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[10] = 17;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[11] = 18;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         LoopType constant = LoopType.LOOP1;
         loopMapping[12] = 19;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$types$LoopType = loopMapping;
      // Index 7 is written, so Individual needs at least eight constants.
      int[] individualMapping = new int[Individual.values().length];

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[7] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$types$Individual = individualMapping;
   }
}
