/*
 * Serves two views through one class, using an id fixed by the constructor used. Id 0 holds a
 * CompetitionRaces and renders it with AppUtils.racesContent. Id 1 holds a List and renders it
 * with StandingsUtils.showItems. Both branches pass the shared Function0 and the stored word with
 * bit 0 set.
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.data.CompetitionRaces;
import app.functions.Function0;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.standings.StandingsUtils;
import java.util.List;

public final class ItemAction implements Function2 {
  public final int $id;
  /**
   * Typed Object because it holds a CompetitionRaces for id 0 and a List for id 1; the branch
   * chosen by $id casts it back.
   */
  public final Object action;
  public final int closingValue;
  public final Function0 value2;

  /**
   * Selects the races branch: $id is 0 and action must hold the CompetitionRaces.
   */
  public ItemAction(Function0 value2, CompetitionRaces competitionRaces, int closingValue) {
    this.$id = 0;
    this.value2 = value2;
    this.action = competitionRaces;
    this.closingValue = closingValue;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    Integer changed = (Integer) changedArg;
    int id = this.$id;
    Function0 value2 = this.value2;
    switch (id) {
      case 0:
        // Calling getClass() throws NullPointerException for a null Integer, giving this branch
        // the same non-null requirement that intValue() gives the other.
        changed.getClass();
        int flags = ComposerHelper.updateFlags(this.closingValue | 1);
        CompetitionRaces competitionRaces = (CompetitionRaces) this.action;
        AppUtils.racesContent(
            value2, competitionRaces, composer, flags);
        return Unit.INSTANCE;
      // Reached by id 1, the only other value any constructor sets.
      default:
        changed.intValue();
        int itemFlags = ComposerHelper.updateFlags(this.closingValue | 1);
        StandingsUtils.showItems((List) this.action, value2, composer, itemFlags);
        return Unit.INSTANCE;
    }
  }

  /**
   * Selects the list branch: $id is 1 and action holds the List.
   */
  public ItemAction(List list, Function0 value2, int closingValue) {
    this.$id = 1;
    this.action = list;
    this.value2 = value2;
    this.closingValue = closingValue;
  }
}
