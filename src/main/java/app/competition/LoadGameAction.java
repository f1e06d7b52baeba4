/*
 * Acts as a click action that either starts a load through one of two callbacks or only marks a
 * loading state. When teamId is missing from favourites, or forceReload is true, it calls
 * onLoadGame with teamId, gameId and the reload flag if loadType is LOAD_GAME. For any other mode
 * it calls onOtherLoad with teamId, otherId and the flag. When the team is already in favourites
 * and no reload is forced, it only sets loadingState to true.
 */
package app.competition;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import com.lannovo.biathlonheadcoach.data.enums.GameSaveMode;

public final class LoadGameAction implements Function0 {
    public final List favourites;
    public final String teamId;
    public final boolean forceReload;
    public final androidx.compose.runtime.MutableState loadingState;
    public final GameSaveMode loadType;
    public final Function3 onLoadGame;
    public final String gameId;
    public final Function3 onOtherLoad;
    public final String otherId;

    public LoadGameAction(List list, String str, boolean z, androidx.compose.runtime.MutableState mutableState, GameSaveMode gameMode, Function3 function3, String str2, Function3 function32, String str3) {
        this.favourites = list;
        this.teamId = str;
        this.forceReload = z;
        this.loadingState = mutableState;
        this.loadType = gameMode;
        this.onLoadGame = function3;
        this.gameId = str2;
        this.onOtherLoad = function32;
        this.otherId = str3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list = this.favourites;
        String str = this.teamId;
        boolean contains = list.contains(str);
        boolean z = this.forceReload;
        // Example: with favourites [a, b] and teamId a, a forceReload of false sets loadingState.
        // With forceReload true, one of the two callbacks runs instead.
        if (!contains || z) {
            GameSaveMode gameMode = GameSaveMode.LOAD_GAME;
            GameSaveMode gameMode2 = this.loadType;
            // Enum constants are singletons, so an identity check selects the mode.
            if (gameMode2 == gameMode) {
                Boolean valueOf = Boolean.valueOf(z);
                this.onLoadGame.invoke(str, this.gameId, valueOf);
            } else {
                Boolean valueOf2 = Boolean.valueOf(z);
                this.onOtherLoad.invoke(str, this.otherId, valueOf2);
            }
        } else {
            loadingState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
