/*
 * Compose restart lambda that re-runs AppUtils.bindFormControls with eleven captured actions. It
 * holds nothing beyond those actions and a changed mask, and each invoke makes exactly one call.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormBinder implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    /**
     * Changed mask recorded at capture time. Invoke sets bit 0 on it before passing it through
     * updateChangedFlags.
     */
    public final int mode;

    public FormBinder(Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction,
            Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction,
            Function0 ninthAction, Function0 tenthAction, Function0 eleventhAction, int mode) {
        // Actions are stored in argument order and passed to bindFormControls in the same order.
        // Swapping two parameters here changes which slot of bindFormControls receives each
        // action.
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer, and the second a non-null Integer, since getClass
        // on null throws.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(mode | 1);
        Function0 tenthAction = this.tenthAction;
        Function0 eleventhAction = this.eleventhAction;
        AppUtils.bindFormControls(firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction, eighthAction, ninthAction, tenthAction, eleventhAction, composer, changed);
        return Unit.INSTANCE;
    }
}
