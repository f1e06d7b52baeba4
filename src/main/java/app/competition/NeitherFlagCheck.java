/*
 * Deferred test that returns true only when both busy and failed are false. The flags are fixed at
 * construction, so invoke() sees no later changes, and caseIndex does not change the result.
 */
package app.competition;

import kotlin.jvm.functions.Function0;

public final class NeitherFlagCheck implements Function0 {

    public final boolean busy;
    public final boolean failed;
    public final int caseIndex;

    @Override
    public final Object invoke() {
        boolean result = false;
        switch (caseIndex) {
            case 0:
                if (!busy && !failed) {
                    result = true;
                }
                break;
            default:
                if (!busy && !failed) {
                    result = true;
                }
        }
        return result;
    }

    public NeitherFlagCheck(int caseIndex, boolean busy, boolean failed) {
        this.caseIndex = caseIndex;
        this.busy = busy;
        this.failed = failed;
    }
}
