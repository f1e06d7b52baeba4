/*
 * Lazily picks one display value from a race history item, chosen by the variant.
 */
package app.people;

import b9.Function0;

import app.model.RaceHistory;

import app.data.PersonTeam;
import app.data.RaceHistoryItem;

public final class StatsValueProvider implements Function0 {
    public final int variant;
    public final RaceHistoryItem item;

    public StatsValueProvider(RaceHistoryItem raceHistoryItem, int i) {
        this.variant = i;
        this.item = raceHistoryItem;
    }

    @Override // b9.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 returns the shooting errors and variant 1 the team number, both read
                // at call time.
                return this.item.historyItem.shootingErrors;
            case 1:
                return this.item.personTeam.team.info.number;
            case 2:
                RaceHistory raceHistory = this.item.historyItem;
                // Shooting adds are reported only for relays; any other race yields null.
                return raceHistory.isRelay ? Integer.valueOf(raceHistory.shootingAdds) : null;
            default:
                // Relays show the team's name and individual races the person's name.
                boolean isRelay = this.item.historyItem.isRelay;
                PersonTeam personTeam = this.item.personTeam;
                return isRelay ? personTeam.team.info.name : personTeam.person.name;
        }
    }
}
