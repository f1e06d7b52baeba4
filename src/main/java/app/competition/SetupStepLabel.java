/*
 * Draws one numbered setup-step label through Text.show, using four shared singleton instances
 * whose id chooses the text. Ids 0 to 2 look up a string resource through
 * StringResources.getString with the current composer, while id 3 and any other value draw a fixed
 * literal. Every branch first applies the same skip check on the incoming flags and builds the
 * same modifier from ModifierCompanion.INSTANCE and 4.
 */
package app.competition;

import app.lambda.Composer;
import functions.Function2;
import lang.Unit;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import resources.StringResources;
import text.Text;

public final class SetupStepLabel implements Function2 {
   public static final SetupStepLabel stepFourLabel;
   public static final SetupStepLabel stepOneLabel;
   public static final SetupStepLabel stepThreeLabel;
   public static final SetupStepLabel stepTwoLabel;
   /**
    * Set once per instance. The static block creates ids 0 to 3 in the order stepOne to stepFour,
    * and the public constructor lets any other id reach the literal-text branch.
    */
   public final int $id$;

   static {
      stepOneLabel = new SetupStepLabel(0);
      stepTwoLabel = new SetupStepLabel(1);
      stepThreeLabel = new SetupStepLabel(2);
      stepFourLabel = new SetupStepLabel(3);
   }

   public SetupStepLabel(int id) {
      this.$id$ = id;
   }

   public Object invoke(Object input, Object flags) {
      Composer composer;
      Modifier modifier;
      String label;
      switch(this.$id$) {
      case 0:
         composer = (Composer)input;
         // The label is not redrawn when the two low bits of flags equal 2 and the composer
         // reports skipping; the composer jumps to the end of its group instead. For example,
         // flags 6 gives 6 & 3 = 2 and may skip, while flags 3 or 0 always draw.
         if ((((Number)flags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
         } else {
            label = StringResources.getString(2132017869, composer);
            modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, 4);
            Text.show(label, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
         }
         break;
      case 1:
         composer = (Composer)input;
         if ((((Number)flags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
         } else {
            label = StringResources.getString(2132017154, composer);
            modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, 4);
            Text.show(label, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
         }
         break;
      case 2:
         composer = (Composer)input;
         if ((((Number)flags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
         } else {
            label = StringResources.getString(2132017523, composer);
            modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, 4);
            Text.show(label, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068);
         }
         break;
      default:
         composer = (Composer)input;
         if ((((Number)flags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
         } else {
            modifier = androidx.compose.foundation.layout.a_2.h(ModifierCompanion.INSTANCE, 4);
            // Unlike the other branches, the text here is a literal, not a resource lookup, and
            // the call passes 54 where the others pass 48 in the same argument slot.
            Text.show("3. Set database name and save", modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068);
         }
      }

      return Unit.INSTANCE;
   }
}
