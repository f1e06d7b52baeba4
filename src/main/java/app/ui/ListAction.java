/*
 * Renders one of five list-style views, chosen by an id, from four untyped slots. Each branch
 * casts the slots to the types its target function expects and calls AppUtils.actionList or a
 * StandingsUtils or MedalsUtils function. It passes a fixed constant through
 * ComposerHelper.updateFlags rather than a stored word. The meaning of each slot therefore depends
 * on the id, and filling a slot with the wrong type only fails when invoke runs.
 */
package app.ui;

import app.analytics.AnalyticType;
import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Callback;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import ui.medals.MedalsUtils;
import app.model.Race;
import app.standings.StandingsUtils;
import java.util.List;

public final class ListAction implements Function2 {
  public final int $id;
  public final Object action;
  public final Object action1;
  public final Object closingValue;
  public final Object value5;

  /**
   * General constructor with an explicit id. For ids 1 and 3, the typed constructors below fill
   * the same slots in the layout those branches expect.
   */
  public ListAction(
      Object value5, Object action, Object action1, Object closingValue, int flags, int id) {
    this.$id = id;
    this.value5 = value5;
    this.action = action;
    this.action1 = action1;
    this.closingValue = closingValue;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // Slot types by id. Id 0: all four are Function0. Id 1: action, action1 and closingValue are
    // Lists and value5 is Function0. Id 2: value5 is a List, action a String, action1 and
    // closingValue Callbacks. Id 3: action1 is a Race, closingValue a List, value5 and action
    // Function0. Any other id: value5 is a List, action an AnalyticType, action1 and closingValue
    // Strings.
    switch (this.$id) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The first four branches all convert the constant 1; no stored word is involved.
        int flags = ComposerHelper.updateFlags(1);
        Function0 action1 = (Function0) this.action1;
        Function0 closingValue = (Function0) this.closingValue;
        AppUtils.actionList(
            (Function0) this.value5,
            (Function0) this.action,
            action1,
            closingValue,
            composer,
            flags);
        return Unit.INSTANCE;
      case 1:
        Composer listsComposer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int listsFlags = ComposerHelper.updateFlags(1);
        // closingValue is the third list argument, after action and action1.
        List list = (List) this.closingValue;
        Function0 listsAction = (Function0) this.value5;
        StandingsUtils.showRaceLists(
            (List) this.action,
            (List) this.action1,
            list,
            listsAction,
            listsComposer,
            listsFlags);
        return Unit.INSTANCE;
      case 2:
        Composer optionsComposer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int optionsFlags = ComposerHelper.updateFlags(1);
        Callback callback = (Callback) this.action1;
        Callback closingCallback = (Callback) this.closingValue;
        StandingsUtils.showOptions(
            (List) this.value5,
            (String) this.action,
            callback,
            closingCallback,
            optionsComposer,
            optionsFlags);
        return Unit.INSTANCE;
      case 3:
        Composer detailsComposer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int detailsFlags = ComposerHelper.updateFlags(1);
        Function0 firstAction = (Function0) this.value5;
        Function0 secondAction = (Function0) this.action;
        // The Race comes first in the call, even though it is stored in action1.
        StandingsUtils.showRaceDetails(
            (Race) this.action1,
            (List) this.closingValue,
            firstAction,
            secondAction,
            detailsComposer,
            detailsFlags);
        return Unit.INSTANCE;
      default:
        Composer medalsComposer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // This branch converts a different fixed constant, 3505, instead of 1.
        int medalsFlags = ComposerHelper.updateFlags(3505);
        MedalsUtils.showTeamNationCupSection(
            (List) this.value5,
            (AnalyticType) this.action,
            (String) this.action1,
            (String) this.closingValue,
            medalsComposer,
            medalsFlags);
        return Unit.INSTANCE;
    }
  }

  /**
   * Fixes $id to 1. Its three lists keep their order into showRaceLists, and value5 becomes the
   * callback.
   */
  public ListAction(
      List action,
      List action1, List closingValue, Function0 value5, int flags) {
    this.$id = 1;
    this.action = action;
    this.action1 = action1;
    this.closingValue = closingValue;
    this.value5 = value5;
  }

  /**
   * Fixes $id to 3, placing the Race in action1 and the list in closingValue, where the details
   * branch reads them.
   */
  public ListAction(Race action1, List closingValue, Function0 value5, Function0 action, int flags) {
    this.$id = 3;
    this.action1 = action1;
    this.closingValue = closingValue;
    this.value5 = value5;
    this.action = action;
  }
}
