/*
 * Compose content lambda that keeps the seven arguments of PersonPanel.renderSeasonSummary and
 * passes them again, in the same order, each time Compose calls it with a Composer.
 */
package app.competition;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TeamMembersAction implements Function2 {
    public final List $teams;
    public final Function0<Unit> $onConfirm;
    public final Function1 $onSelectionChange;
    public final boolean $isMixed;
    public final Function1 $onNavigate;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onRetry;

    /**
     * The trailing $changed argument is not stored; the call below always uses flags from
     * updateChangedFlags(1).
     */
    public TeamMembersAction(List list, Function0<Unit> function0, Function1 function1, boolean z, Function1 function12, Function0<Unit> function02, Function0<Unit> function03, int $changed) {
        this.$teams = list;
        this.$onConfirm = function0;
        this.$onSelectionChange = function1;
        this.$isMixed = z;
        this.$onNavigate = function12;
        this.$onDismiss = function02;
        this.$onRetry = function03;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is not read, and each call passes the same captured list and
        // callbacks.
        PersonPanel.renderSeasonSummary(this.$teams, this.$onConfirm, this.$onSelectionChange, this.$isMixed, this.$onNavigate, this.$onDismiss, this.$onRetry, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
