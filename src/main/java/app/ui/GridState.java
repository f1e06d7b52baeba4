/*
 * Keeps a mixed set of inputs for a grid view, among them a FeatureKey, callbacks, lists, maps,
 * booleans and a double, and replays them into AppUtils.gridContent when it is invoked with a
 * Composer. Two stored words are converted by ComposerHelper.updateFlags on each call, while the
 * third int is passed through raw. The result is always Unit.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Callback;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import java.util.List;
import java.util.Map;
import app.analytics.FeatureKey;

public final class GridState implements Function2 {
  public final int $changed1;
  public final Callback action1;
  public final Callback action2;
  public final Map action3;
  public final Function0 action4;
  public final boolean action5;
  public final List closeValue;
  public final boolean value;
  public final FeatureKey value2;
  public final Callback value3;
  public final boolean value4;
  public final boolean value5;
  public final boolean value6;
  public final double value7;
  public final Map value8;
  public final Function2 value9;
  public final List value10;
  public final Function1 value11;
  public final List closeValue1;
  public final int closeValue2;
  public final int closeValue3;

  /**
   * Parameter order is exactly the order of the first 18 gridContent arguments, even though the
   * field names are not in sequence (value11 comes fifth, value10 before value9). Keep both orders
   * in step when either changes.
   */
  public GridState(
      FeatureKey value2,
      Callback value3,
      List closeValue,
      boolean value4,
      Function1 value11,
      boolean value,
      boolean value5,
      boolean value6,
      double value7,
      Map value8,
      List value10,
      Function2 value9,
      List closeValue1,
      Callback action1,
      Map action3,
      Callback action2,
      Function0 action4,
      boolean action5,
      int changed1,
      int closeValue2,
      int closeValue3) {
    this.value2 = value2;
    this.value3 = value3;
    this.closeValue = closeValue;
    this.value4 = value4;
    this.value11 = value11;
    this.value = value;
    this.value5 = value5;
    this.value6 = value6;
    this.value7 = value7;
    this.value8 = value8;
    this.value10 = value10;
    this.value9 = value9;
    this.closeValue1 = closeValue1;
    this.action1 = action1;
    this.action3 = action3;
    this.action2 = action2;
    this.action4 = action4;
    this.action5 = action5;
    this.$changed1 = changed1;
    this.closeValue2 = closeValue2;
    this.closeValue3 = closeValue3;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // $changed1 has bit 0 forced on, e.g. 2 becomes updateFlags(3); closeValue2 is converted
    // without that bit.
    int flags = ComposerHelper.updateFlags(this.$changed1 | 1);
    int flags1 = ComposerHelper.updateFlags(this.closeValue2);
    boolean action5 = this.action5;
    // closeValue3 is not converted and goes in as the last argument, after the composer and both
    // flag words.
    int closeValue3 = this.closeValue3;
    AppUtils.gridContent(
        this.value2,
        this.value3,
        this.closeValue,
        this.value4,
        this.value11,
        this.value,
        this.value5,
        this.value6,
        this.value7,
        this.value8,
        this.value10,
        this.value9,
        this.closeValue1,
        this.action1,
        this.action3,
        this.action2,
        this.action4,
        action5,
        composer,
        flags,
        flags1,
        closeValue3);
    return Unit.INSTANCE;
  }
}
