/*
 * Captures a boolean and two ints and, when invoked with a Composer, calls AppUtils.parsePrimary
 * with them.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Function2;
import lang.Unit;

public final class DispatchAction implements Function2 {
    public final boolean flag;
    public final int code;
    public final int mask;

    public DispatchAction(boolean z, int i, int i2) {
        this.flag = z;
        this.code = i;
        this.mask = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of mask before clampInt, e.g. 2 becomes 3; parsePrimary takes flag
        // last, after the composer, though it is stored first.
        int updateChangedFlags = ComposerHelper.clampInt(this.mask | 1);
        boolean flag = this.flag;
        AppUtils.parsePrimary(this.code, updateChangedFlags, composer, flag);
        return Unit.INSTANCE;
    }
}
