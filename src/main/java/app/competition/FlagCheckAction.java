/*
 * Returns a value read from a CompetitionSeason at call time, with classId choosing which one: ids
 * 1 through 4 ask whether season.count exceeds 1, while 0 and every other id return
 * competition.loaded.
 */
package app.competition;

import app.data.CompetitionSeason;
import kotlin.jvm.functions.Function0;

public final class FlagCheckAction implements Function0 {
    public final int classId;
    public final CompetitionSeason $state;

    public FlagCheckAction(CompetitionSeason competitionSeason, int i) {
        this.classId = i;
        this.$state = competitionSeason;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.$state.competition.loaded;
            case 1:
            case 2:
            case 3:
            case 4:
                // For example a count of 1 gives false and a count of 2 gives true.
                return this.$state.season.count > 1;
            default:
                return this.$state.competition.loaded;
        }
    }
}
