/*
 * Holds the arguments for one call to PersonPanel.showInitGamesScreen and makes that call when
 * invoked with a composer and an Integer, then returns Unit. The Integer is only checked for null
 * and its value is not used; the change flags passed on come from S.d_2.Q(1).
 */
package app.competition;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RunningPerson implements Function2 {

    public final Function0 onAction;
    public final boolean enabled;
    public final boolean visible;
    public final List games;
    public final List teams;
    public final Function1 onGenerate;
    public final Function1 onRestore;
    public final Function1 onSave;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S.p_2 composer = (S.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = S.d_2.Q(1);
        boolean button = this.enabled;
        boolean visible = this.visible;
        Function0 onAction = this.onAction;
        // Arguments follow showInitGamesScreen's order, which is also the constructor's order but
        // not the field order.
        PersonPanel.showInitGamesScreen(games, teams, onGenerate, onRestore, title, onSave, button, visible, onAction, composer, changed);
        return Unit.INSTANCE;
    }

    public RunningPerson(List games, List teams, Function1 onGenerate, Function1 onRestore, String title, Function1 onSave, boolean enabled, boolean visible, Function0 onAction, int arity) {
        this.games = games;
        this.teams = teams;
        this.onGenerate = onGenerate;
        this.onRestore = onRestore;
        this.title = title;
        this.onSave = onSave;
        this.enabled = enabled;
        this.visible = visible;
        this.onAction = onAction;
    }
}
