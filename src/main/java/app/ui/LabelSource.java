/*
 * Derives a value from a supplier, choosing the derivation by an int id. Some ids produce a label,
 * a string, a Boolean telling whether a map is non-empty, a TeamState property or a formatted
 * season start year. The rest just run the supplier and return Unit. The supplier is called
 * exactly once per invoke in every branch, and its result must have the type that branch casts to,
 * or a ClassCastException follows.
 */
package app.ui;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.coroutines.AppUtils;
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason;
import kotlin.jvm.functions.Function0;
import com.lannovo.biathlonheadcoach.data.entity.Season;
import app.race.pause.TeamState;
import java.util.List;
import java.util.Map;

public final class LabelSource implements Function0 {
  public final int $id;
  public final Function0 source;

  public LabelSource(int id, Function0 source) {
    this.$id = id;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    String label;
    switch (this.$id) {
      case 0:
        Season season = (Season) CollectionsKt.firstOrNull((List) this.source.invoke());
        // A missing first season (empty list or null entry) counts as rules 0. For example, rules
        // 2 gives "Under 23", while rules 0 or 1 gives "Under 23/25".
        if ((season != null ? season.getRules() : 0) > 1) {
          label = "Under 23";
        } else {
          label = "Under 23/25";
        }
        return label;
      case 1:
        // Ids 1 to 12, 22 to 24, 26 to 28 and any unmatched id only run the supplier for its side
        // effects and discard its result.
        this.source.invoke();
        return Unit.INSTANCE;
      case 2:
        this.source.invoke();
        return Unit.INSTANCE;
      case 3:
        this.source.invoke();
        return Unit.INSTANCE;
      case 4:
        this.source.invoke();
        return Unit.INSTANCE;
      case 5:
        this.source.invoke();
        return Unit.INSTANCE;
      case 6:
        this.source.invoke();
        return Unit.INSTANCE;
      case 7:
        this.source.invoke();
        return Unit.INSTANCE;
      case 8:
        this.source.invoke();
        return Unit.INSTANCE;
      case 9:
        this.source.invoke();
        return Unit.INSTANCE;
      case 10:
        this.source.invoke();
        return Unit.INSTANCE;
      case 11:
        this.source.invoke();
        return Unit.INSTANCE;
      case 12:
        this.source.invoke();
        return Unit.INSTANCE;
      case 13:
        // Ids 13, 14, 17 and 18 answer whether the supplied map has entries; a null map throws
        // NullPointerException.
        return Boolean.valueOf(!((Map) this.source.invoke()).isEmpty());
      case 14:
        return Boolean.valueOf(!((Map) this.source.invoke()).isEmpty());
      case 15:
        // Ids 15 and 16 return the supplied string unchanged; a null result passes the cast and is
        // returned as null.
        return (String) this.source.invoke();
      case 16:
        return (String) this.source.invoke();
      case 17:
        return Boolean.valueOf(!((Map) this.source.invoke()).isEmpty());
      case 18:
        return Boolean.valueOf(!((Map) this.source.invoke()).isEmpty());
      case 19:
        // Ids 19 to 21 read one property each from the supplied TeamState, which must not be null.
        return ((TeamState) this.source.invoke()).getTeamInfo();
      case 20:
        return ((TeamState) this.source.invoke()).getSeasons();
      case 21:
        return ((TeamState) this.source.invoke()).getSeasonId();
      case 22:
        this.source.invoke();
        return Unit.INSTANCE;
      case 23:
        this.source.invoke();
        return Unit.INSTANCE;
      case 24:
        this.source.invoke();
        return Unit.INSTANCE;
      case 25:
        CompetitionSeason competitionSeason = (CompetitionSeason) this.source.invoke();
        Season currentSeason;
        Integer startYear;
        // The season is read and tested in one condition, so a null CompetitionSeason and a null
        // season both end with a null start year.
        if (competitionSeason != null && (currentSeason = competitionSeason.getSeason()) != null) {
          startYear = currentSeason.getStart_year();
        } else {
          startYear = null;
        }
        // formatYear receives null whenever the start year could not be reached.
        return AppUtils.formatYear(startYear);
      case 26:
        this.source.invoke();
        return Unit.INSTANCE;
      case 27:
        this.source.invoke();
        return Unit.INSTANCE;
      case 28:
        this.source.invoke();
        return Unit.INSTANCE;
      default:
        this.source.invoke();
        return Unit.INSTANCE;
    }
  }
}
