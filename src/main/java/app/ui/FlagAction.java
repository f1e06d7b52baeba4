/*
 * Holds three callbacks, two booleans and an int word so they can be handed on later. When invoked
 * with a Composer and an Integer, it passes everything to AppUtils.flagContent together with flags
 * derived from the stored word, then returns Unit.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;

public final class FlagAction implements Function2 {
  public final Function0 action;
  public final Function0 action1;
  public final int closeValue;
  public final boolean value;
  public final boolean value2;
  public final Function0 value3;

  public FlagAction(
      Function0 value3,
      Function0 action1,
      Function0 action,
      boolean value,
      boolean value2,
      int closeValue) {
    this.value3 = value3;
    this.action1 = action1;
    this.action = action;
    this.value = value;
    this.value2 = value2;
    this.closeValue = closeValue;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // The second argument must be a non-null Integer or the unboxing below throws; its value is
    // not used.
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Bit 0 is forced on before conversion, e.g. closeValue 6 becomes 7, while 7 stays 7.
    int flags = ComposerHelper.updateFlags(this.closeValue | 1);
    boolean value = this.value;
    boolean value2 = this.value2;
    AppUtils.flagContent(this.value3, this.action1, this.action, value, value2, composer, flags);
    return Unit.INSTANCE;
  }
}
