/*
 * Forwards a PersonTeam, a double scale and a nested Function2 to AppUtils.scaledContent when it
 * is invoked with a Composer. It always converts the constant 1 with ComposerHelper.updateFlags,
 * and it returns Unit.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.data.PersonTeam;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;

public final class ScaledAction implements Function2 {
  public final Function2 action;
  public final double scale;
  public final PersonTeam source;

  public ScaledAction(PersonTeam source, double scale, Function2 action, int flags) {
    this.source = source;
    this.scale = scale;
    this.action = action;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int flags = ComposerHelper.updateFlags(1);
    // The nested Function2 is passed on, not called here.
    AppUtils.scaledContent(this.source, this.scale, this.action, composer, flags);
    return Unit.INSTANCE;
  }
}
