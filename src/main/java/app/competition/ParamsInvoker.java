/*
 * Captures every argument of RaceSummaryKt.showVersionPicker and replays them when called with a
 * composer and a change mask. The incoming integer is only checked for null. Two masks go out in
 * its place: flagsA with bit 0 set, and flagsB unchanged, each passed through S.d_2.Q.
 */
package app.competition;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import types.GameMode;

public final class ParamsInvoker implements Function2 {
    public final String title;
    public final List items;
    public final boolean enabled;
    public final S.Z_2 state;
    public final GameMode loadType;
    public final Function3 onLoadGame;
    public final String gameId;
    public final Function3 onOtherLoad;
    public final String otherId;
    public final boolean showDetails;
    public final Function0 content;
    public final int flagsA;
    public final int flagsB;

    /**
     * The thirteen arguments map one to one onto the fields. The two trailing ints become flagsA
     * and flagsB.
     */
    public ParamsInvoker(String str, List list, boolean z, S.Z_2 mutableState, GameMode gameMode, Function3 function3, String str2, Function3 function32, String str3, boolean z2, Function0 function0, int i, int i2) {
        this.title = str;
        this.items = list;
        this.enabled = z;
        this.state = mutableState;
        this.loadType = gameMode;
        this.onLoadGame = function3;
        this.gameId = str2;
        this.onOtherLoad = function32;
        this.otherId = str3;
        this.showDetails = z2;
        this.content = function0;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        S.p_2 composer = (S.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = S.d_2.Q(this.flagsA | 1);
        int changed1 = S.d_2.Q(this.flagsB);
        RaceSummaryKt.showVersionPicker(title, items, enabled, state, loadType, onLoadGame, gameId, onOtherLoad, otherId, showDetails, content, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
