/*
 * Captures a MutableState, four strings, a ComposableLambda, two actions and two int flag values,
 * and forwards them in a single call to c_2.e when invoked with a Composer.
 */
package app.competition;

import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.lambda.MutableState;
import composables.ComposableLambda;
import functions.Function0;
import functions.Function2;
import lang.Unit;

public final class ToolbarContent implements Function2 {
   public final ComposableLambda colorScheme;
   public final MutableState config;
   public final int flagsOne;
   public final int flagsTwo;
   public final String hint;
   public final Function0 leadingAction;
   public final String subtitle;
   public final String titleOne;
   public final String titleTwo;
   public final Function0 trailingAction;

   public ToolbarContent(MutableState config, String titleOne, String titleTwo, ComposableLambda colorScheme, String subtitle, String hint, Function0 leadingAction, Function0 trailingAction, int flagsOne, int flagsTwo) {
      this.config = config;
      this.titleOne = titleOne;
      this.titleTwo = titleTwo;
      this.colorScheme = colorScheme;
      this.subtitle = subtitle;
      this.hint = hint;
      this.leadingAction = leadingAction;
      this.trailingAction = trailingAction;
      this.flagsOne = flagsOne;
      this.flagsTwo = flagsTwo;
   }

   public Object invoke(Object input, Object flags) {
      Composer composer = (Composer)input;
      ((Number)flags).intValue();
      // flagsOne is ORed with 1 and passed through updateChangedFlags, so 6 becomes 7, while
      // flagsTwo goes on unchanged as the last argument. The four String arguments are positional,
      // so titleOne, titleTwo, subtitle and hint must stay in this order.
      com.bumptech.glide.c_2.e(this.config, this.titleOne, this.titleTwo, this.colorScheme, this.subtitle, this.hint, this.leadingAction, this.trailingAction, composer, ComposerHelper.updateChangedFlags(this.flagsOne | 1), this.flagsTwo);
      return Unit.INSTANCE;
   }
}
