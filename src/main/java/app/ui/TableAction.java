/*
 * Renders a table by passing four lists, a supplier, a fifth list, three ints and three Callbacks
 * to AppUtils.tableContent, followed by the composer and a flags word. The flags word is always a
 * fixed constant run through ComposerHelper.updateFlags, so the stored ints reach tableContent
 * only as ordinary arguments.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Callback;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import java.util.List;

public final class TableAction implements Function2 {
  public final int $changed;
  public final List action;
  public final List action1;
  public final List action2;
  public final Callback closeValue;
  public final List step;
  public final int value;
  public final Function0 value3;
  public final List value4;
  public final Callback value5;
  public final Callback value6;
  public final int width;

  /**
   * Parameter order matches the first 12 tableContent arguments. Several are List-typed, so
   * swapping two of them compiles without error but changes the table.
   */
  public TableAction(
      List action,
      List action1,
      List step,
      List action2,
      Function0 value3,
      List value4,
      int width,
      int value,
      int changed,
      Callback closeValue,
      Callback value5,
      Callback value6,
      int flags) {
    this.action = action;
    this.action1 = action1;
    this.step = step;
    this.action2 = action2;
    this.value3 = value3;
    this.value4 = value4;
    this.width = width;
    this.value = value;
    this.$changed = changed;
    this.closeValue = closeValue;
    this.value5 = value5;
    this.value6 = value6;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The converted value is the constant 805306369, not anything stored in this object.
    int flags = ComposerHelper.updateFlags(805306369);
    int value = this.value;
    // $changed is forwarded unconverted as the ninth argument, between value and closeValue.
    int changed = this.$changed;
    Callback value5 = this.value5;
    Callback value6 = this.value6;
    AppUtils.tableContent(
        this.action,
        this.action1,
        this.step,
        this.action2,
        this.value3,
        this.value4,
        this.width,
        value,
        changed,
        this.closeValue,
        value5,
        value6,
        composer,
        flags);
    return Unit.INSTANCE;
  }
}
