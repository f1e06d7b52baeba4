/*
 * Holds five Function0 values, a Callback, an enabled flag and two ints, and on invoke passes them
 * in stored order to AppUtils.showRaceTable along with the Composer it receives.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Callback;
import functions.Function0;
import functions.Function2;
import lang.Unit;

public final class FlagAction2 implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Callback callback;
    public final Function0 fifth;
    public final boolean enabled;
    /**
     * mode is only used as the int whose lowest bit invoke sets before clampInt, e.g. 0 becomes 1;
     * count goes to showRaceTable unchanged.
     */
    public final int mode;
    public final int count;

    public FlagAction2(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Callback callback, Function0 function05, boolean z, int i, int i2) {
        this.first = function0;
        this.second = function02;
        this.third = function03;
        this.fourth = function04;
        this.callback = callback;
        this.fifth = function05;
        this.enabled = z;
        this.mode = i;
        this.count = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer or the second is not
        // an Integer; a null second argument fails on unboxing.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AppUtils.showRaceTable(this.first, this.second, this.third, this.fourth, this.callback, this.fifth, this.enabled, composer, ComposerHelper.clampInt(this.mode | 1), this.count);
        return Unit.INSTANCE;
    }
}
