/*
 * Compose restart lambda that re-runs one of three AppUtils composables when invoked with a
 * Composer and an Integer. Fields are typed loosely as Object or Function because their real types
 * depend on kind. Kinds 0 and 1 use a SheetState owner with five Function0 values; kind 2 uses a
 * FeatureKey owner with a list, a Function1 and a Function3. Each constructor fills the fields in
 * the layout its kind expects, and invoke casts them back.
 */
package app.race;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import app.model.FeatureKey;
import app.sheet.SheetState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionInvoker implements Function2 {

    public final int kind;
    public final Object owner;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Object thirdArgument;
    public final Function fourthArgument;
    public final Function fifthArgument;
    public final boolean flag;
    public final int mode;

    /**
     * Kind comes from the caller, and this layout is only read correctly by branches 0 and 1. The
     * default branch casts owner to FeatureKey and thirdArgument to ArrayList.
     */
    public ActionInvoker(SheetState owner, Function0 firstAction, Function0 secondAction, Function0 thirdArgument,
            Function0 fourthArgument, Function0 fifthArgument, boolean flag, int mode, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdArgument = thirdArgument;
        this.fourthArgument = fourthArgument;
        this.fifthArgument = fifthArgument;
        this.flag = flag;
        this.mode = mode;
    }

    /**
     * Always sets kind to 2, so instances built here reach only the default branch in invoke.
     */
    public ActionInvoker(FeatureKey owner, ArrayList thirdArgument, Function1 fourthArgument, Function3 fifthArgument,
            Function0 firstAction, Function0 secondAction, boolean flag, int mode) {
        this.kind = 2;
        this.owner = owner;
        this.thirdArgument = thirdArgument;
        this.fourthArgument = fourthArgument;
        this.fifthArgument = fifthArgument;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The stored mode is passed with bit 0 set through updateChangedFlags, giving
                    // the changed mask for the re-run call. Kind 1 and the default branch build it
                    // the same way.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(mode | 1);
                    AppUtils.showSheetContent((SheetState) this.owner, firstAction, secondAction, (Function0) this.thirdArgument, (Function0) fourthArgument, (Function0) fifthArgument, this.flag, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(mode | 1);
                    AppUtils.hideSheetContent((SheetState) this.owner, firstAction, secondAction, (Function0) this.thirdArgument, (Function0) fourthArgument, (Function0) fifthArgument, this.flag, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(mode | 1);
                    ArrayList list = (ArrayList) this.thirdArgument;
                    Function0 secondAction = this.secondAction;
                    boolean flag = this.flag;
                    // Here the two Function0 actions follow the list and the two functions, which
                    // is a different argument order from the sheet calls.
                    AppUtils.showFeatureContent((FeatureKey) this.owner, list, (Function1) fourthArgument, (Function3) fifthArgument, this.firstAction, secondAction, flag, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
