/*
 * Holds four Function0 values, a PersonInfoType and two ints, and when invoked with a Composer
 * shows a medal detail for kind 0 or a medal breakdown for any other kind through AppUtils. Both
 * branches pass the same arguments in the same order; only the target differs.
 */
package app.ui;

import app.coroutines.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType;
import kotlin.Unit;

public final class TwoModeAction implements Function2 {
    public final int kind;
    public final Function0 first;
    public final PersonInfoType infoType;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final int count;

    /**
     * The ints arrive as count then kind, so the last argument picks the branch and the one before
     * it is the value whose lowest bit invoke sets.
     */
    public TwoModeAction(Function0 function0, PersonInfoType personInfoType, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.infoType = personInfoType;
        this.second = function02;
        this.third = function03;
        this.fourth = function04;
        this.count = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // count with bit 0 set, e.g. 4 becomes 5, goes through
                // RecomposeScopeImplKt.updateChangedFlags rather than the ComposerHelper.clampInt
                // the other actions use.
                AppUtils.showMedalDetail(this.first, this.infoType, this.second, this.third, this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUtils.showMedalBreakdown(this.first, this.infoType, this.second, this.third, this.fourth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
        }
    }
}
