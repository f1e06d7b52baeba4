/*
 * Captures a large fixed set of form inputs and replays them into AppUtils.formContent whenever it
 * is invoked with a Composer. The inputs are three ints, a boolean, a title supplier, a list, a
 * model supplier and 41 action callbacks, plus five packed int words. Each of the five words is
 * run through ComposerHelper.updateFlags on every call and then placed after the composer. Nothing
 * is computed from the stored values themselves; they reach formContent in the same order the
 * constructor received them. The result is always Unit.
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

public final class FormState implements Function2 {
  /**
   * Five separate words are kept because one int cannot carry flags for 49 content arguments; each
   * is converted and passed as one of the five trailing flag arguments of formContent.
   */
  public final int $changed;
  public final int $changed1;
  public final int $changed2;
  public final int $changed3;
  public final int $changed4;
  /**
   * Callbacks forwarded one-for-one. action34 and action37 are Callback; every other one is
   * Function0.
   */
  public final Function0 action;
  public final Function0 action1;
  public final Function0 action10;
  public final Function0 action11;
  public final Function0 action12;
  public final Function0 action13;
  public final Function0 action14;
  public final Function0 action15;
  public final Function0 action16;
  public final Function0 action17;
  public final Function0 action18;
  public final Function0 action19;
  public final Function0 action2;
  public final Function0 action20;
  public final Function0 action21;
  public final Function0 action22;
  public final Function0 action23;
  public final Function0 action24;
  public final Function0 action25;
  public final Function0 action26;
  public final Function0 action27;
  public final Function0 action28;
  public final Function0 action29;
  public final Function0 action30;
  public final Function0 action31;
  public final Function0 action32;
  public final Function0 action33;
  public final Callback action34;
  public final Function0 action35;
  public final Function0 action36;
  public final Callback action37;
  public final Function0 action38;
  public final Function0 action39;
  public final Function0 action40;
  public final Function0 action3;
  public final Function0 action4;
  public final Function0 action5;
  public final Function0 action6;
  public final Function0 action7;
  public final Function0 action8;
  public final Function0 action9;
  public final int closeValue;
  /**
   * Handed on unchanged; no element is read or checked here, so null or empty lists reach
   * formContent as they are.
   */
  public final List items;
  public final int mode;
  /**
   * model sits between action20 and action21, both in the constructor and in the formContent call,
   * and that slot must be kept. Its neighbours are also Function0, so a swapped position would
   * compile without error.
   */
  public final Function0 model;
  public final int step;
  public final Function0 title;
  public final boolean value;
  public final int width;

  /**
   * Parameter order matches formContent's except that formContent takes the composer between
   * action40 and the five change words. Since most parameters share the Function0 type, a caller
   * that shifts one argument gets no compile error, only wrong wiring.
   */
  public FormState(
      int mode,
      int step,
      int width,
      int closeValue,
      boolean value,
      Function0 title,
      List items,
      Function0 action,
      Function0 action1,
      Function0 action2,
      Function0 action3,
      Function0 action4,
      Function0 action5,
      Function0 action6,
      Function0 action7,
      Function0 action8,
      Function0 action9,
      Function0 action10,
      Function0 action11,
      Function0 action12,
      Function0 action13,
      Function0 action14,
      Function0 action15,
      Function0 action16,
      Function0 action17,
      Function0 action18,
      Function0 action19,
      Function0 action20,
      Function0 model,
      Function0 action21,
      Function0 action22,
      Function0 action23,
      Function0 action24,
      Function0 action25,
      Function0 action26,
      Function0 action27,
      Function0 action28,
      Function0 action29,
      Function0 action30,
      Function0 action31,
      Function0 action32,
      Function0 action33,
      Callback action34,
      Function0 action35,
      Function0 action36,
      Callback action37,
      Function0 action38,
      Function0 action39,
      Function0 action40,
      int changed,
      int changed1,
      int changed2,
      int changed3,
      int changed4) {
    this.mode = mode;
    this.step = step;
    this.width = width;
    this.closeValue = closeValue;
    this.value = value;
    this.title = title;
    this.items = items;
    this.action = action;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.action4 = action4;
    this.action5 = action5;
    this.action6 = action6;
    this.action7 = action7;
    this.action8 = action8;
    this.action9 = action9;
    this.action10 = action10;
    this.action11 = action11;
    this.action12 = action12;
    this.action13 = action13;
    this.action14 = action14;
    this.action15 = action15;
    this.action16 = action16;
    this.action17 = action17;
    this.action18 = action18;
    this.action19 = action19;
    this.action20 = action20;
    this.model = model;
    this.action21 = action21;
    this.action22 = action22;
    this.action23 = action23;
    this.action24 = action24;
    this.action25 = action25;
    this.action26 = action26;
    this.action27 = action27;
    this.action28 = action28;
    this.action29 = action29;
    this.action30 = action30;
    this.action31 = action31;
    this.action32 = action32;
    this.action33 = action33;
    this.action34 = action34;
    this.action35 = action35;
    this.action36 = action36;
    this.action37 = action37;
    this.action38 = action38;
    this.action39 = action39;
    this.action40 = action40;
    // changed maps to $changed, changed1 to $changed1, and so on up to changed4.
    this.$changed = changed;
    this.$changed1 = changed1;
    this.$changed2 = changed2;
    this.$changed3 = changed3;
    this.$changed4 = changed4;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Only the first word has bit 0 forced on; the other four are converted as stored. For
    // example, $changed 4 becomes updateFlags(5), while $changed1 4 becomes updateFlags(4).
    int flags = ComposerHelper.updateFlags(this.$changed | 1);
    int flags1 = ComposerHelper.updateFlags(this.$changed1);
    int flags2 = ComposerHelper.updateFlags(this.$changed2);
    int flags3 = ComposerHelper.updateFlags(this.$changed3);
    int flags4 = ComposerHelper.updateFlags(this.$changed4);
    Function0 action39 = this.action39;
    Function0 action40 = this.action40;
    Function0 model = this.model;
    // 49 content arguments come first (7 leading values, action to action20, model, action21 to
    // action40), then the composer, then flags to flags4 in order.
    AppUtils.formContent(
        this.mode,
        this.step,
        this.width,
        this.closeValue,
        this.value,
        this.title,
        this.items,
        this.action,
        this.action1,
        this.action2,
        this.action3,
        this.action4,
        this.action5,
        this.action6,
        this.action7,
        this.action8,
        this.action9,
        this.action10,
        this.action11,
        this.action12,
        this.action13,
        this.action14,
        this.action15,
        this.action16,
        this.action17,
        this.action18,
        this.action19,
        this.action20,
        model,
        this.action21,
        this.action22,
        this.action23,
        this.action24,
        this.action25,
        this.action26,
        this.action27,
        this.action28,
        this.action29,
        this.action30,
        this.action31,
        this.action32,
        this.action33,
        this.action34,
        this.action35,
        this.action36,
        this.action37,
        this.action38,
        action39,
        action40,
        composer,
        flags,
        flags1,
        flags2,
        flags3,
        flags4);
    // The caller gets no data back; only Unit.INSTANCE is returned.
    return Unit.INSTANCE;
  }
}
