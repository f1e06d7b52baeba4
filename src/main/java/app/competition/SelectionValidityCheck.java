/*
 * Decides whether a team selection may proceed. The result is false while loading, and true for
 * any screen type outside the three team-selection types. For those three types it is true only
 * when the list is non-empty and its size equals the smaller of the two bounds.
 */
package app.competition;

import java.util.List;

import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SelectionValidityCheck implements Function0 {
    public final boolean $isLoading;
    public final DashScreenType $teamType;
    public final List $members;
    public final int $minSize;
    public final int $maxSize;

    public SelectionValidityCheck(boolean isLoading, DashScreenType teamType, List members, int minSize, int maxSize) {
        this.$isLoading = isLoading;
        this.$teamType = teamType;
        this.$members = members;
        this.$minSize = minSize;
        this.$maxSize = maxSize;
    }

    @Override
    public final Object invoke() {
        if (this.$isLoading) {
            return Boolean.FALSE;
        }
        if (!CollectionsKt.listOf(new DashScreenType[]{DashScreenType.TEAM_MEMBERS_SELECTION, DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN, DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN}).contains(this.$teamType)) {
            return Boolean.TRUE;
        }
        // For example minSize 4 and maxSize 6 need exactly 4 members; if the smaller bound is 0,
        // the emptiness check makes the result always false.
        return Boolean.valueOf(!this.$members.isEmpty() && this.$members.size() == Math.min(this.$minSize, this.$maxSize));
    }
}
