/*
 * Compose restart lambda that re-runs AppUtils.bindLargeControls with seventeen captured
 * functions. It mixes Function0 actions with Function1 callbacks, which sit in positions seven,
 * twelve, fourteen and sixteen. It carries two changed masks instead of one and converts both on
 * every invoke.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeBinder implements Function2 {

    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function1 seventhCallback;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    public final Function1 twelfthCallback;
    public final Function0 thirteenthAction;
    public final Function1 fourteenthCallback;
    public final Function0 fifteenthAction;
    public final Function1 sixteenthCallback;
    public final Function0 seventeenthAction;
    /**
     * modeA and modeB are the two changed masks recorded when the lambda was built. Compose splits
     * per-parameter change bits across several ints when a composable has many parameters.
     */
    public final int modeA;
    public final int modeB;

    public LargeBinder(Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction,
                       Function0 fifthAction, Function0 sixthAction, Function1 seventhCallback, Function0 eighthAction,
                       Function0 ninthAction, Function0 tenthAction, Function0 eleventhAction,
                       Function1 twelfthCallback, Function0 thirteenthAction, Function1 fourteenthCallback,
                       Function0 fifteenthAction, Function1 sixteenthCallback, Function0 seventeenthAction,
                       int modeA, int modeB) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhCallback = seventhCallback;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.twelfthCallback = twelfthCallback;
        this.thirteenthAction = thirteenthAction;
        this.fourteenthCallback = fourteenthCallback;
        this.fifteenthAction = fifteenthAction;
        this.sixteenthCallback = sixteenthCallback;
        this.seventeenthAction = seventeenthAction;
        this.modeA = modeA;
        this.modeB = modeB;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A null or non-Integer second argument throws before any call is made.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the first mask gets bit 0 set before updateChangedFlags; the second is converted as
        // stored. For example, a modeA of 6 becomes 7 before conversion, while a modeB of 6 goes
        // in unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(modeA | 1);
        int changedB = RecomposeScopeImplKt.updateChangedFlags(modeB);
        Function1 sixteenthCallback = this.sixteenthCallback;
        Function0 seventeenthAction = this.seventeenthAction;
        // Argument order must match bindLargeControls exactly: the seventeen functions in
        // constructor order, then the Composer, then the first and second masks.
        AppUtils.bindLargeControls(firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhCallback, eighthAction, ninthAction, tenthAction, eleventhAction, twelfthCallback, thirteenthAction, fourteenthCallback, fifteenthAction, sixteenthCallback, seventeenthAction, composer, changed, changedB);
        return Unit.INSTANCE;
    }
}
