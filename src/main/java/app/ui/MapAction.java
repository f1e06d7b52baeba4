/*
 * Renders a Map with one of three functions chosen by id: AppUtils.mapContent for id 0,
 * StandingsUtils.showMedalTabs for id 1, and StandingsUtils.showPointsTable for any other id. Each
 * call gets the composer and updateFlags(1).
 */
package app.ui;

import app.core.Unit;
import app.coroutines.AppUtils;
import app.functions.Function2;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import app.standings.StandingsUtils;
import java.util.Map;

public final class MapAction implements Function2 {
  public final int $id;
  public final Map action;

  /**
   * Only id and the map are stored; the map is passed as is, so null or empty handling is left to
   * the chosen function.
   */
  public MapAction(int flags, int id, Map action) {
    this.$id = id;
    this.action = action;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int id = this.$id;
    Map map = this.action;
    switch (id) {
      case 0:
        int flags = ComposerHelper.updateFlags(1);
        AppUtils.mapContent(map, composer, flags);
        return Unit.INSTANCE;
      case 1:
        int tabFlags = ComposerHelper.updateFlags(1);
        StandingsUtils.showMedalTabs(map, composer, tabFlags);
        return Unit.INSTANCE;
      // Every id other than 0 and 1 ends here, including negative ids.
      default:
        int tableFlags = ComposerHelper.updateFlags(1);
        StandingsUtils.showPointsTable(map, composer, tableFlags);
        return Unit.INSTANCE;
    }
  }
}
