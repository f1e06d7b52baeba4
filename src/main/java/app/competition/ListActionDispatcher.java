/*
 * Compose content lambda that, when called with a Composer, hands its single stored $value to a
 * renderer picked by classId. Ids 0, 1 and 2 treat the value as a List for three PersonPanel list
 * sections. Any other id treats it as a Function0 for AppUtils.invokeComposable. The second invoke
 * argument is not read.
 */
package app.competition;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListActionDispatcher implements Function2 {
    public final int classId;
    public final Object $value;
    public final int compose_jetpack_changed;

    /**
     * $value must have the type that the chosen classId casts it to, or invoke throws
     * ClassCastException.
     */
    public ListActionDispatcher(Object obj, int composeJetpackChanged, int i) {
        this.classId = i;
        this.$value = obj;
        this.compose_jetpack_changed = composeJetpackChanged;
    }

    @Override
    public final Object invoke(Object composer, Object composableLambdaFlag) {
        switch (this.classId) {
            case 0:
                // Each branch sets bit 0 of the stored changed flags before passing them through
                // updateChangedFlags.
                PersonPanel.renderTeamEarnedMedals((List) this.$value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
            case 1:
                PersonPanel.showNationCups((List) this.$value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
            case 2:
                PersonPanel.renderChips((List) this.$value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
            default:
                AppUtils.invokeComposable((Function0) this.$value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
        }
    }
}
