/*
 * Carries three different sets of inputs through the same fields, picked by the constructor used.
 * Id 0 shows a string, a flag and a Float via AppUtils.scalarContent. Id 1 shows two suppliers and
 * a flag via AppUtils.toggleContent. Id 2 shows a flag, a supplier, an int and a Callback via
 * StandingsUtils.toggleSection. The roles of $changed and height swap in the last case.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Callback;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.standings.StandingsUtils;

public final class ScalarAction implements Function2 {
  public final int $id;
  public final int $changed;
  public final int height;

  /**
   * Holds a Float for id 0, a Function0 for id 1 and a Callback for id 2.
   */
  public final Object action2;
  public final boolean value3;
  /**
   * Holds a String for id 0 and a Function0 for ids 1 and 2.
   */
  public final Object value4;

  /**
   * Id 0 constructor: value4 is the String and action2 the Float read by the scalar branch.
   */
  public ScalarAction(
      String value4, boolean value3, Float action2, int changed, int height) {
    this.$id = 0;
    this.value4 = value4;
    this.value3 = value3;
    this.action2 = action2;
    this.$changed = changed;
    this.height = height;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Cases are listed 1, 0, then default; the default covers id 2, the only other value any
    // constructor sets.
    switch (this.$id) {
      case 1:
        // In ids 0 and 1, $changed is the word converted with bit 0 set, and height is passed raw
        // as the last argument.
        int flags = ComposerHelper.updateFlags(this.$changed | 1);
        boolean value3 = this.value3;
        int height = this.height;
        AppUtils.toggleContent(
            (Function0) this.value4,
            (Function0) this.action2,
            value3,
            composer,
            flags,
            height);
        return Unit.INSTANCE;
      case 0:
        int scalarFlags = ComposerHelper.updateFlags(this.$changed | 1);
        Float scalar = (Float) this.action2;
        int scalarHeight = this.height;
        AppUtils.scalarContent((String) this.value4, this.value3, scalar, composer, scalarFlags, scalarHeight);
        return Unit.INSTANCE;
      default:
        // Here the roles swap: height is converted with bit 0 set, and $changed goes in
        // unconverted as an ordinary int argument.
        int sectionFlags = ComposerHelper.updateFlags(this.height | 1);
        StandingsUtils.toggleSection(
            this.value3,
            (Function0) this.value4,
            this.$changed,
            (Callback) this.action2,
            composer,
            sectionFlags);
        return Unit.INSTANCE;
    }
  }

  /**
   * Id 2 constructor; its parameter order matches the toggleSection argument order, up to the
   * composer.
   */
  public ScalarAction(
      boolean value3,
      Function0 value4,
      int changed,
      Callback action2,
      int height) {
    this.$id = 2;
    this.value3 = value3;
    this.value4 = value4;
    this.$changed = changed;
    this.action2 = action2;
    this.height = height;
  }

  /**
   * Id 1 constructor. Its leading ints and trailing boolean tell it apart from the id 2
   * constructor, whose first parameter is a boolean.
   */
  public ScalarAction(
      int changed,
      int height,
      Function0 value4,
      Function0 action2,
      boolean value3) {
    this.$id = 1;
    this.value4 = value4;
    this.action2 = action2;
    this.value3 = value3;
    this.$changed = changed;
    this.height = height;
  }
}
