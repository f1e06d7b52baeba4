/*
 * Stores fifty-four arguments for RaceSummaryKt.SetupScreenLayout. When invoked with a Composer,
 * it passes them all back in their original order, followed by the composer and a flags value.
 * Most are Function0 values; the rest are three booleans, one List and two Callbacks. Construction
 * only copies references, and invoke does nothing beyond the forwarding call. Any change to the
 * parameter list of SetupScreenLayout must therefore be mirrored in the fields, the constructor
 * and the call.
 */
package app.competition;

import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Callback;
import functions.Function0;
import functions.Function2;
import java.util.List;
import lang.Unit;

public final class SetupScreenContent implements Function2 {
   /**
    * The number in each field name matches its position in the argument list. fieldOne to
    * fieldThirtyEight fill positions 1 to 38, and later numbered names such as fieldFortyTwo and
    * fieldFortySix continue that count.
    */
   public final Function0 fieldOne;
   public final Function0 fieldTwo;
   public final Function0 fieldThree;
   public final Function0 fieldFour;
   public final Function0 fieldFive;
   public final Function0 fieldSix;
   public final Function0 fieldSeven;
   public final Function0 fieldEight;
   public final Function0 fieldNine;
   public final Function0 fieldTen;
   public final Function0 fieldEleven;
   public final Function0 fieldTwelve;
   public final Function0 fieldThirteen;
   public final Function0 fieldFourteen;
   public final Function0 fieldFifteen;
   public final Function0 fieldSixteen;
   public final Function0 fieldSeventeen;
   public final Function0 fieldEighteen;
   public final Function0 fieldNineteen;
   public final Function0 fieldTwenty;
   public final Function0 fieldTwentyOne;
   public final Function0 fieldTwentyTwo;
   public final Function0 fieldTwentyThree;
   public final Function0 fieldTwentyFour;
   public final Function0 fieldTwentyFive;
   public final Function0 fieldTwentySix;
   public final Function0 fieldTwentySeven;
   public final Function0 fieldTwentyEight;
   public final Function0 fieldTwentyNine;
   public final Function0 fieldThirty;
   public final Function0 fieldThirtyOne;
   public final Function0 fieldThirtyTwo;
   public final Function0 fieldThirtyThree;
   public final Function0 fieldThirtyFour;
   public final Function0 fieldThirtyFive;
   public final Function0 fieldThirtySix;
   public final Function0 fieldThirtySeven;
   public final Function0 fieldThirtyEight;
   /**
    * These three booleans are declared here as showFooter, showHeader, useDarkTheme. The
    * constructor and the SetupScreenLayout call use the order useDarkTheme, showHeader,
    * showFooter. Since all are boolean, a swap compiles without error, so keep the call's order
    * when editing.
    */
   public final boolean showFooter;
   public final boolean showHeader;
   public final boolean useDarkTheme;
   /**
    * Position 42 in the argument list comes after the 38 Function0 values and the three booleans:
    * 38 + 3 + 1 = 42.
    */
   public final List fieldFortyTwo;
   public final Function0 titleState;
   /**
    * onSave and onNext are the only Callback-typed values; every other value that is neither
    * boolean nor List is a Function0.
    */
   public final Callback onSave;
   public final Function0 onCancel;
   public final Function0 fieldFortySix;
   public final Function0 fieldFortySeven;
   public final Function0 fieldFortyEight;
   public final Function0 fieldFortyNine;
   public final Function0 fieldFifty;
   /**
    * Position 51 follows the five Function0 values at positions 46 to 50.
    */
   public final Callback onNext;
   public final Function0 fieldFiftyTwo;
   public final Function0 onBack;
   public final Function0 fieldFiftyFour;

   /**
    * Thirty-eight consecutive Function0 parameters share one type, so the compiler cannot catch
    * two of them passed in the wrong order. Callers must match the positions of SetupScreenLayout
    * exactly.
    */
   public SetupScreenContent(Function0 fieldOne, Function0 fieldTwo, Function0 fieldThree, Function0 fieldFour, Function0 fieldFive, Function0 fieldSix, Function0 fieldSeven, Function0 fieldEight, Function0 fieldNine, Function0 fieldTen, Function0 fieldEleven, Function0 fieldTwelve, Function0 fieldThirteen, Function0 fieldFourteen, Function0 fieldFifteen, Function0 fieldSixteen, Function0 fieldSeventeen, Function0 fieldEighteen, Function0 fieldNineteen, Function0 fieldTwenty, Function0 fieldTwentyOne, Function0 fieldTwentyTwo, Function0 fieldTwentyThree, Function0 fieldTwentyFour, Function0 fieldTwentyFive, Function0 fieldTwentySix, Function0 fieldTwentySeven, Function0 fieldTwentyEight, Function0 fieldTwentyNine, Function0 fieldThirty, Function0 fieldThirtyOne, Function0 fieldThirtyTwo, Function0 fieldThirtyThree, Function0 fieldThirtyFour, Function0 fieldThirtyFive, Function0 fieldThirtySix, Function0 fieldThirtySeven, Function0 fieldThirtyEight, boolean useDarkTheme, boolean showHeader, boolean showFooter, List fieldFortyTwo, Function0 titleState, Callback onSave, Function0 onCancel, Function0 fieldFortySix, Function0 fieldFortySeven, Function0 fieldFortyEight, Function0 fieldFortyNine, Function0 fieldFifty, Callback onNext, Function0 fieldFiftyTwo, Function0 onBack, Function0 fieldFiftyFour, int changed) {
      this.fieldOne = fieldOne;
      this.fieldTwo = fieldTwo;
      this.fieldThree = fieldThree;
      this.fieldFour = fieldFour;
      this.fieldFive = fieldFive;
      this.fieldSix = fieldSix;
      this.fieldSeven = fieldSeven;
      this.fieldEight = fieldEight;
      this.fieldNine = fieldNine;
      this.fieldTen = fieldTen;
      this.fieldEleven = fieldEleven;
      this.fieldTwelve = fieldTwelve;
      this.fieldThirteen = fieldThirteen;
      this.fieldFourteen = fieldFourteen;
      this.fieldFifteen = fieldFifteen;
      this.fieldSixteen = fieldSixteen;
      this.fieldSeventeen = fieldSeventeen;
      this.fieldEighteen = fieldEighteen;
      this.fieldNineteen = fieldNineteen;
      this.fieldTwenty = fieldTwenty;
      this.fieldTwentyOne = fieldTwentyOne;
      this.fieldTwentyTwo = fieldTwentyTwo;
      this.fieldTwentyThree = fieldTwentyThree;
      this.fieldTwentyFour = fieldTwentyFour;
      this.fieldTwentyFive = fieldTwentyFive;
      this.fieldTwentySix = fieldTwentySix;
      this.fieldTwentySeven = fieldTwentySeven;
      this.fieldTwentyEight = fieldTwentyEight;
      this.fieldTwentyNine = fieldTwentyNine;
      this.fieldThirty = fieldThirty;
      this.fieldThirtyOne = fieldThirtyOne;
      this.fieldThirtyTwo = fieldThirtyTwo;
      this.fieldThirtyThree = fieldThirtyThree;
      this.fieldThirtyFour = fieldThirtyFour;
      this.fieldThirtyFive = fieldThirtyFive;
      this.fieldThirtySix = fieldThirtySix;
      this.fieldThirtySeven = fieldThirtySeven;
      this.fieldThirtyEight = fieldThirtyEight;
      // The booleans are assigned by matching parameter name, so the field declaration order above
      // does not affect which value each field holds.
      this.useDarkTheme = useDarkTheme;
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.fieldFortyTwo = fieldFortyTwo;
      this.titleState = titleState;
      this.onSave = onSave;
      this.onCancel = onCancel;
      this.fieldFortySix = fieldFortySix;
      this.fieldFortySeven = fieldFortySeven;
      this.fieldFortyEight = fieldFortyEight;
      this.fieldFortyNine = fieldFortyNine;
      this.fieldFifty = fieldFifty;
      this.onNext = onNext;
      this.fieldFiftyTwo = fieldFiftyTwo;
      this.onBack = onBack;
      this.fieldFiftyFour = fieldFiftyFour;
   }

   /**
    * input must be a Composer and flags a Number, or the casts throw ClassCastException. The
    * composer follows all fifty-four values in the call, and updateChangedFlags(1) comes last.
    */
   public Object invoke(Object input, Object flags) {
      Composer composer = (Composer)input;
      ((Number)flags).intValue();
      int changed = ComposerHelper.updateChangedFlags(1);
      // Positions are: 1 to 38 Function0 values, 39 to 41 booleans, 42 the list, 43 titleState, 44
      // onSave, 45 onCancel, 46 to 50 Function0 values, 51 onNext, 52 fieldFiftyTwo, 53 onBack and
      // 54 fieldFiftyFour.
      RaceSummaryKt.SetupScreenLayout(this.fieldOne, this.fieldTwo, this.fieldThree, this.fieldFour, this.fieldFive, this.fieldSix, this.fieldSeven, this.fieldEight, this.fieldNine, this.fieldTen, this.fieldEleven, this.fieldTwelve, this.fieldThirteen, this.fieldFourteen, this.fieldFifteen, this.fieldSixteen, this.fieldSeventeen, this.fieldEighteen, this.fieldNineteen, this.fieldTwenty, this.fieldTwentyOne, this.fieldTwentyTwo, this.fieldTwentyThree, this.fieldTwentyFour, this.fieldTwentyFive, this.fieldTwentySix, this.fieldTwentySeven, this.fieldTwentyEight, this.fieldTwentyNine, this.fieldThirty, this.fieldThirtyOne, this.fieldThirtyTwo, this.fieldThirtyThree, this.fieldThirtyFour, this.fieldThirtyFive, this.fieldThirtySix, this.fieldThirtySeven, this.fieldThirtyEight, this.useDarkTheme, this.showHeader, this.showFooter, this.fieldFortyTwo, this.titleState, this.onSave, this.onCancel, this.fieldFortySix, this.fieldFortySeven, this.fieldFortyEight, this.fieldFortyNine, this.fieldFifty, this.onNext, this.fieldFiftyTwo, this.onBack, this.fieldFiftyFour, composer, changed);
      return Unit.INSTANCE;
   }
}
