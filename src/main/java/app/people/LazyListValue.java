/*
 * Supplies a value read from a MutableState on each call, so callers see the current state rather
 * than a snapshot. Variants 0 to 6 return the state's value cast to List. Any other variant treats
 * the state as holding a Season and reports whether its rules value exceeds 1.
 */
package app.people;

import S.MutableState;

import b9.Function0;

import app.model.Season;

import java.util.List;

public final class LazyListValue implements Function0 {
    public final int variant;
    public final MutableState state;

    public LazyListValue(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // b9.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (List) this.state.getValue();
            case 1:
                return (List) this.state.getValue();
            case 2:
                return (List) this.state.getValue();
            case 3:
                return (List) this.state.getValue();
            case 4:
                return (List) this.state.getValue();
            case 5:
                return (List) this.state.getValue();
            case 6:
                return (List) this.state.getValue();
            default:
                Season season = (Season) this.state.getValue();
                // A null season counts as rules 0 and gives false; rules 2 gives true and rules 1
                // gives false.
                return Boolean.valueOf((season != null ? season.rules : 0) > 1);
        }
    }
}
