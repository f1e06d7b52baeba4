/*
 * Compose restart lambda that re-runs AppUtils.bindControls with a captured enabled flag, five
 * actions and three options. It takes the Composer from its first argument.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BindingInvoker implements Function2 {

    public final boolean enabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;

    public BindingInvoker(boolean enabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction,
            Function0 fourthAction, Function0 fifthAction, boolean firstOption, boolean secondOption,
            boolean thirdOption, int unused) {
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both arguments are checked before use. The first must be a Composer, and the getClass
        // call on the second throws if it is null.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The mask is built from a constant 1, not from any constructor argument, so every re-run
        // uses the same changed flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean secondOption = this.secondOption;
        boolean thirdOption = this.thirdOption;
        // Arguments go out in constructor order, with the Composer and mask appended last.
        AppUtils.bindControls(enabled, this.firstAction, secondAction, thirdAction, fourthAction, fifthAction, this.firstOption, secondOption, thirdOption, composer, changed);
        return Unit.INSTANCE;
    }
}
