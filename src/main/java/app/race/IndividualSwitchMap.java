package app.race;

import com.lannovo.biathlonheadcoach.data.enums.RaceType;

// Maps enum ordinals to the case labels of switch statements.
public abstract class IndividualSwitchMap {
   /**
    * Index is an enum ordinal and value is a case label. Zero means no case matches.
    */
   public static final int[] $SwitchMap$app$types$Individual;

   static {
      // Individual is Gen B's name of the canon RaceType; every canon ordinal gets a case.
      int[] individualMapping = new int[RaceType.values().length];

      try {
         individualMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.PURSUIT;
         individualMapping[2] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.MASS_START;
         individualMapping[3] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.INDIVIDUAL;
         individualMapping[0] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Gen B's SHORT_INDIVIDUAL (ordinal 7) is not in the canon enum (notes/design.md §1), so
         // its slot is never written, as a missing field would leave it.
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.SINGLE_MIXED_RELAY;
         individualMapping[6] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.MIXED_RELAY;
         individualMapping[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         RaceType constant = RaceType.RELAY;
         individualMapping[4] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      // Only RaceFormat ordinal 1 gets a label, case 1. Every other format stays 0 and takes the
      // default branch. RaceFormat is another Gen B name of RaceType (app.domain.RaceFormat in
      // app/race2/TrainingSwitchMap has its eight constants), so ordinal 1 is SPRINT.
      int[] formatMapping = new int[RaceType.values().length];

      try {
         formatMapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$types$Individual = individualMapping;
   }
}
