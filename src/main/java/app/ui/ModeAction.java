/*
 * Pairs an action supplier with a label supplier and renders them with one of three functions
 * picked by id: AppUtils.labeledAction for id 0, AppUtils.labeledActionRow for id 1, and
 * StandingsUtils.labeledActionSection otherwise. Every branch passes the stored word with bit 0
 * forced on.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.standings.StandingsUtils;

public final class ModeAction implements Function2 {
  public final int $id;
  public final Function0 action;
  public final Function0 label;
  public final int value;

  /**
   * The id comes last; value is the packed word later converted with bit 0 set.
   */
  public ModeAction(Function0 action, Function0 label, int value, int id) {
    this.$id = id;
    this.action = action;
    this.label = label;
    this.value = value;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int id = this.$id;
    Function0 label = this.label;
    Function0 action = this.action;
    int value = this.value;
    switch (id) {
      case 0:
        // For example, value 4 becomes updateFlags(5), and a value that is already odd is
        // unchanged by the OR.
        int flags = ComposerHelper.updateFlags(value | 1);
        AppUtils.labeledAction(action, label, composer, flags);
        return Unit.INSTANCE;
      case 1:
        int rowFlags = ComposerHelper.updateFlags(value | 1);
        AppUtils.labeledActionRow(action, label, composer, rowFlags);
        return Unit.INSTANCE;
      // Any id other than 0 and 1 reaches the section variant.
      default:
        int sectionFlags = ComposerHelper.updateFlags(value | 1);
        StandingsUtils.labeledActionSection(action, label, composer, sectionFlags);
        return Unit.INSTANCE;
    }
  }
}
