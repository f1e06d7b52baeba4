/*
 * Compose content lambda that renders race analytics through one of two PersonPanel sections:
 * showHeroLooserStatus for classId 0 and CompetitionInfoSection for any other id.
 */
package app.competition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.lannovo.biathlonheadcoach.data.entity.RaceAnalitics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TableLoadAction implements Function2 {
    public final int classId;
    public final RaceAnalitics $analytics;

    /**
     * The middle int argument is not stored, so it has no effect on rendering.
     */
    public TableLoadAction(RaceAnalitics raceAnalytics, int i, int i2) {
        this.classId = i2;
        this.$analytics = raceAnalytics;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                // Both branches pass fixed flags from updateChangedFlags(1) rather than a stored
                // value, and the second invoke argument is not read.
                PersonPanel.showHeroLooserStatus(this.$analytics, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PersonPanel.CompetitionInfoSection(this.$analytics, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
