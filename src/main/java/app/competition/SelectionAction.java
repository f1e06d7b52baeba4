/*
 * Compose content lambda that holds three callbacks and a changed-flags value. When Compose calls
 * it with a Composer, it passes the same callbacks to RetiredPlayersSection for classId 0 or to
 * showMedalsTable for any other id. The second invoke argument is not read.
 */
package app.competition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionAction implements Function2 {
    public final int classId;
    public final Function0<Unit> $onRestart;
    public final Function0<Unit> $onRevive;
    public final Function1 $onPlayerClick;
    public final int compose_jetpack_changed;

    /**
     * classId is the last constructor argument and follows the flags value, while the callbacks
     * are kept in the order the section functions take them.
     */
    public SelectionAction(Function0<Unit> $onRestart, Function0<Unit> $onRevive, Function1 $onPlayerClick, int composeJetpackChanged, int i) {
        this.classId = i;
        this.$onRestart = $onRestart;
        this.$onRevive = $onRevive;
        this.$onPlayerClick = $onPlayerClick;
        this.compose_jetpack_changed = composeJetpackChanged;
    }

    @Override
    public final Object invoke(Object composer, Object composableLambdaFlag) {
        switch (this.classId) {
            case 0:
                // The stored flags get bit 0 set and pass through updateChangedFlags, the same as
                // in the other branch.
                PersonPanel.RetiredPlayersSection(this.$onRestart, this.$onRevive, this.$onPlayerClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
            default:
                PersonPanel.showMedalsTable(this.$onRestart, this.$onRevive, this.$onPlayerClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.compose_jetpack_changed | 1));
                return Unit.INSTANCE;
        }
    }
}
