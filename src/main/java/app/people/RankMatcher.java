/*
 * Answers, on each call, whether the item's team id equals the int held in the selected state.
 * Both variants compute the same comparison.
 */
package app.people;

import S.MutableState;

import b9.Function0;

import app.data.RaceHistoryItem;

public final class RankMatcher implements Function0 {
    public final RaceHistoryItem item;
    public final int variant;
    public final MutableState selectedState;

    public RankMatcher(int i, MutableState mutableState, RaceHistoryItem raceHistoryItem) {
        this.variant = i;
        this.item = raceHistoryItem;
        this.selectedState = mutableState;
    }

    @Override // b9.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state must hold a non-null Number, or the cast or unboxing throws. The value
                // is read fresh on every call.
                return Boolean.valueOf(this.item.personTeam.team.info.id == ((Number) this.selectedState.getValue()).intValue());
            default:
                return Boolean.valueOf(this.item.personTeam.team.info.id == ((Number) this.selectedState.getValue()).intValue());
        }
    }
}
