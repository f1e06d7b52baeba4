/*
 * Renders two strings, a long and a boolean either as text content (id 0, AppUtils.textContent) or
 * as a text row (id 1, AppUtils.textRow). Both calls take the flags first and the composer third.
 * The only differences between them are the target function and the constant converted by
 * ComposerHelper.updateFlags: 7 for content and 1 for the row.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;

public final class TextAction implements Function2 {
  public final int $id;
  public final String action;
  public final long label;
  public final boolean value;
  public final String value2;

  /**
   * Selects the row branch (id 1). Strings come first here, which tells it apart from the content
   * constructor, whose first parameter is the boolean.
   */
  public TextAction(String action, String value2, long label, boolean value, int flags) {
    this.$id = 1;
    this.action = action;
    this.value2 = value2;
    this.label = label;
    this.value = value;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.$id) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The content branch converts 7 where the row branch converts 1.
        int flags = ComposerHelper.updateFlags(7);
        String value2 = this.value2;
        long label = this.label;
        boolean value = this.value;
        AppUtils.textContent(flags, label, composer, this.action, value2, value);
        return Unit.INSTANCE;
      default:
        Composer rowComposer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int rowFlags = ComposerHelper.updateFlags(1);
        long rowLabel = this.label;
        boolean rowValue = this.value;
        AppUtils.textRow(rowFlags, rowLabel, rowComposer, this.action, this.value2, rowValue);
        return Unit.INSTANCE;
    }
  }

  /**
   * Selects the content branch (id 0).
   */
  public TextAction(boolean value, String action, String value2, long label, int flags) {
    this.$id = 0;
    this.value = value;
    this.action = action;
    this.value2 = value2;
    this.label = label;
  }
}
