/*
 * Confirms a team screen by calling one of three callbacks, chosen by the screen type. The
 * pre-race settings screen hands over the selection map. The three selection screens hand over the
 * selected members only when the count is exactly right, and otherwise do nothing. The two
 * training screens and all other types call onFinish with the ratio, extra map and feature,
 * differing only in the last Boolean. Every input is fixed at construction except
 * AdsManager.rewardedAd, which is read when invoke runs.
 */
package app.competition;

import java.util.List;
import java.util.Map;

import app.race2.AdsManager;
import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TeamSelectionAction implements Function0 {
    public final DashScreenType $teamMembersType;
    public final Function1 $onPreRace;
    public final Map $selectionMap;
    public final List $selectedMembers;
    public final int $minCount;
    public final int $maxCount;
    public final Function1 $onSelected;
    public final Function4 $onFinish;
    public final double $ratio;
    public final Map $extraMap;
    public final Feature $memberFilter;
    public final boolean $isWomenTeam;

    /**
     * Constructor arguments are stored in the same order as the fields.
     */
    public TeamSelectionAction(DashScreenType screenType, Function1 callback, Map map, List list, int i, int i2, Function1 callback2, Function4 pagerItemContent, double d, Map map2, Feature featureKey, boolean z) {
        this.$teamMembersType = screenType;
        this.$onPreRace = callback;
        this.$selectionMap = map;
        this.$selectedMembers = list;
        this.$minCount = i;
        this.$maxCount = i2;
        this.$onSelected = callback2;
        this.$onFinish = pagerItemContent;
        this.$ratio = d;
        this.$extraMap = map2;
        this.$memberFilter = featureKey;
        this.$isWomenTeam = z;
    }

    @Override
    public final Object invoke() {
        if (this.$teamMembersType == DashScreenType.TEAM_MEMBERS_PRERACE_SETTINGS) {
            // The map is passed as captured, with no check on its contents.
            this.$onPreRace.invoke(this.$selectionMap);
        } else if (this.$teamMembersType == DashScreenType.TEAM_MEMBERS_SELECTION) {
            // Needs a non-empty list whose size equals the smaller bound. For example minCount 3
            // and maxCount 5 accept exactly 3 members, while 2 or 4 members call nothing.
            if ((this.$selectedMembers.isEmpty() ? 1 : 0) == 0 && this.$selectedMembers.size() == Math.min(this.$minCount, this.$maxCount)) {
                this.$onSelected.invoke(this.$selectedMembers);
            }
        } else if (this.$teamMembersType == DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN) {
            // Uses the same count rule as the TEAM_MEMBERS_SELECTION branch.
            if ((this.$selectedMembers.isEmpty() ? 1 : 0) == 0 && this.$selectedMembers.size() == Math.min(this.$minCount, this.$maxCount)) {
                this.$onSelected.invoke(this.$selectedMembers);
            }
        } else if (this.$teamMembersType == DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN) {
            // Uses the same count rule again, so the three selection types differ only in which
            // enum value reaches this method.
            if ((this.$selectedMembers.isEmpty() ? 1 : 0) == 0 && this.$selectedMembers.size() == Math.min(this.$minCount, this.$maxCount)) {
                this.$onSelected.invoke(this.$selectedMembers);
            }
        } else if (ArraysKt.contains(new DashScreenType[]{DashScreenType.TRAINING_TEAM_MEMBERS_WOMEN, DashScreenType.TRAINING_TEAM_MEMBERS_MEN}, this.$teamMembersType)) {
            // The last flag is only set when the flag is off and a rewarded ad is loaded
            this.$onFinish.invoke(Double.valueOf(this.$ratio), this.$extraMap, this.$memberFilter, Boolean.valueOf(!(this.$isWomenTeam || AdsManager.rewardedAd == null)));
        } else {
            // Any other type, including null, lands here and always passes false as the last
            // onFinish argument.
            this.$onFinish.invoke(Double.valueOf(this.$ratio), this.$extraMap, this.$memberFilter, Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
