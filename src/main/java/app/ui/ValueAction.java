/*
 * Renders a long value with a supplier, either as content (id 0, AppUtils.valueContent) or as a
 * row (id 1, AppUtils.valueRow). The branch is fixed by which constructor is used. Both branches
 * pass updateFlags(1) first, then the value, the composer and the supplier.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;

public final class ValueAction implements Function2 {
  public final int $id;
  public final Function0 action;
  public final long value;

  /**
   * Supplier-first order selects the content branch (id 0).
   */
  public ValueAction(Function0 action, long value, int flags) {
    this.$id = 0;
    this.action = action;
    this.value = value;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int id = this.$id;
    long value = this.value;
    Function0 action = this.action;
    switch (id) {
      case 0:
        int flags = ComposerHelper.updateFlags(1);
        AppUtils.valueContent(flags, value, composer, action);
        return Unit.INSTANCE;
      // Reached by id 1, the only other value the constructors set.
      default:
        int rowFlags = ComposerHelper.updateFlags(1);
        AppUtils.valueRow(rowFlags, value, composer, action);
        return Unit.INSTANCE;
    }
  }

  /**
   * Value-first order selects the row branch (id 1).
   */
  public ValueAction(long value, Function0 action, int flags) {
    this.$id = 1;
    this.value = value;
    this.action = action;
  }
}
