package app.race;

import app.types.Individual;
import app.types.RaceFormat;

// Maps enum ordinals to the case labels of switch statements.
public abstract class IndividualSwitchMap {
   /**
    * Index is an enum ordinal and value is a case label. Zero means no case matches.
    */
   public static final int[] $SwitchMap$app$types$Individual;

   static {
      // Index 7 is written, so Individual needs at least eight constants. With fewer,
      // initialization throws ArrayIndexOutOfBoundsException.
      int[] individualMapping = new int[Individual.values().length];

      try {
         individualMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[2] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[3] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[0] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[7] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[6] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         Individual constant = Individual.INDIVIDUAL;
         individualMapping[4] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      // Only RaceFormat ordinal 1 gets a label, case 1. Every other format stays 0 and takes the
      // default branch.
      int[] formatMapping = new int[RaceFormat.values().length];

      try {
         formatMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$types$Individual = formatMapping;
   }
}
