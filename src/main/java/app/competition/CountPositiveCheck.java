/*
 * Builds a deferred boolean: invoke() returns true only when loading is false and countState holds
 * a value above zero. Every caseIndex value runs the same test.
 */
package app.competition;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.jvm.functions.Function0;

public final class CountPositiveCheck implements Function0 {

    public final ParcelableSnapshotMutableIntState countState;
    public final boolean loading;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        boolean result = false;
        switch (caseIndex) {
            case 0:
                // The int is read on each call, so a count changed after construction is seen; a
                // count of 0 with loading false still gives false.
                if (!loading && countState.getIntValue() > 0) {
                    result = true;
                }
                break;
            default:
                if (!loading && countState.getIntValue() > 0) {
                    result = true;
                }
        }
        return result;
    }

    public CountPositiveCheck(boolean loading, ParcelableSnapshotMutableIntState countState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.loading = loading;
        this.countState = countState;
    }
}
