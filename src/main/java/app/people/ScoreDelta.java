/*
 * Computes, on demand, the item's time relative to a shared offset held in state.
 */
package app.people;

import S.MutableState;

import b9.Function0;

import app.data.RaceHistoryItem;

public final class ScoreDelta implements Function0 {
    public final int index;
    public final MutableState offsetState;
    public final RaceHistoryItem item;

    public ScoreDelta(int index, MutableState offsetState, RaceHistoryItem item) {
        this.item = item;
        this.index = index;
        this.offsetState = offsetState;
    }

    @Override // b9.Function0
    public final Object invoke() {
        // Index 0 keeps the raw time. For example, time 1500.0 with offset 1450.0 gives 1500.0 at
        // index 0 and 50.0 at any other index.
        return Double.valueOf(this.item.historyItem.personTime - (this.index == 0 ? 0.0 : ((Number) this.offsetState.getValue()).doubleValue()));
    }
}
