/*
 * Replays a stored string, double, callback and back-button flag into
 * RaceSummaryKt.showFormattedValue when invoked with a Composer.
 */
package app.competition;

import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Callback;
import functions.Function2;
import lang.Unit;

public final class TitleBarContent implements Function2 {
   public final int $$changed;
   public final Callback callback;
   public final double value;
   public final String mStringValue;
   public final boolean showBack;

   public TitleBarContent(String stringValue, double value, Callback callback, boolean showBack, int changed) {
      this.mStringValue = stringValue;
      this.value = value;
      this.callback = callback;
      this.showBack = showBack;
      this.$$changed = changed;
   }

   public Object invoke(Object input, Object flags) {
      Composer composer = (Composer)input;
      ((Number)flags).intValue();
      // The stored changed bits are ORed with 1 before updateChangedFlags, so 4 becomes 5, and a
      // value that is already odd, such as 5, is unchanged.
      RaceSummaryKt.showFormattedValue(this.mStringValue, this.value, this.callback, this.showBack, composer, ComposerHelper.updateChangedFlags(this.$$changed | 1));
      return Unit.INSTANCE;
   }
}
