/*
 * Compose content lambda that holds a player list, a path string, a lock state and two callbacks.
 * It passes them to PersonPanel.UploadSection for classId 0 or to PlayerListSection for any other
 * id.
 */
package app.competition;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TeamRaceAction implements Function2 {
    public final int classId;

    public final List players;
    public final String path;
    /**
     * The MutableState object itself is passed on, not its current value.
     */
    public final MutableState isLocked;
    public final Function1 onPlayerClick;
    public final Function1 onUpload;

    /**
     * composeJetpackChanged is not stored, and each branch uses fixed flags instead.
     */
    public TeamRaceAction(List players, String path, MutableState isLocked, Function1 onPlayerClick, Function1 onUpload, int composeJetpackChanged, int classId) {
        this.classId = classId;
        this.players = players;
        this.path = path;
        this.isLocked = isLocked;
        this.onPlayerClick = onPlayerClick;
        this.onUpload = onUpload;
    }

    @Override
    public final Object invoke(Object composer, Object composableLambdaFlag) {
        switch (this.classId) {
            case 0:
                // UploadSection gets updateChangedFlags(7) while PlayerListSection gets
                // updateChangedFlags(1), and the second invoke argument is not read.
                PersonPanel.UploadSection(this.players, this.path, this.isLocked, this.onPlayerClick, this.onUpload, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                PersonPanel.PlayerListSection(this.players, this.path, this.isLocked, this.onPlayerClick, this.onUpload, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
