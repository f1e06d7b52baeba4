/*
 * Compose content lambda that captures every argument of PersonPanel.renderFilterBar, together
 * with a changed-flags value. Each time Compose calls it with a Composer, it passes those values
 * on in the same order. Nothing is computed or checked here, so null or mismatched values reach
 * renderFilterBar exactly as given.
 */
package app.competition;

import java.util.List;
import java.util.Map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.screens.FeatureKey;
import app.screens.ScreenType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class TeamMembersLoader implements Function2 {
    public final ScreenType teamType;
    public final Function1 onChange;
    public final Map selectionMap;
    public final Function1 onSelect;
    public final List members;
    public final Function4 onAction;
    public final double ratio;
    public final Map extraMap;
    public final FeatureKey memberFilter;
    public final boolean isWomenTeam;
    public final int minCount;
    public final int maxCount;
    public final boolean isMixed;
    /**
     * Changed flags supplied by the caller; invoke sets bit 0 on them before passing them through
     * updateChangedFlags.
     */
    public final int compose_jetpack_changed;

    public TeamMembersLoader(ScreenType teamType, Function1 onChange, Map selectionMap, Function1 onSelect, List teams, Function4 onAction, double ratio, Map extraMap, FeatureKey memberFilter, boolean isWomenTeam, int minCount, int maxCount, boolean isMixed, int compose_jetpack_changed) {
        this.teamType = teamType;
        this.onChange = onChange;
        this.selectionMap = selectionMap;
        this.onSelect = onSelect;
        // The teams constructor argument is kept as members and passed in the position that
        // renderFilterBar takes for it.
        this.members = teams;
        this.onAction = onAction;
        this.ratio = ratio;
        this.extraMap = extraMap;
        this.memberFilter = memberFilter;
        this.isWomenTeam = isWomenTeam;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.isMixed = isMixed;
        this.compose_jetpack_changed = compose_jetpack_changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second invoke argument is not read, and all thirteen captured values go through
        // unchanged.
        PersonPanel.renderFilterBar(this.teamType, this.onChange, this.selectionMap, this.onSelect, this.members, this.onAction, this.ratio, this.extraMap, this.memberFilter, this.isWomenTeam, this.minCount, this.maxCount, this.isMixed, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
        return Unit.INSTANCE;
    }
}
