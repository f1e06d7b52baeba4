/*
 * Plays two roles, chosen by the constructor. The three-argument form composes
 * AppUtils.showSelectorPanel with the stored map and callback. The two-argument form acts as an
 * (Integer, Double) handler that copies the map, puts the pair into the copy and passes it to
 * onUpdate.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapPutAction implements Function2 {
    public final int kind;
    public final Function1 onUpdate;
    public final Map map;

    /**
     * Builds the composable variant (kind 0).
     */
    public MapPutAction(Map map, Function1 callback, int i) {
        this.kind = 0;
        this.map = map;
        this.onUpdate = callback;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = kind;
        // A non-zero kind treats arg1 as the key and arg2 as the value.
        if (i != 0) {
            int intValue = ((Integer) arg1).intValue();
            double doubleValue = ((Double) arg2).doubleValue();
            // Works on a copy, so the stored map keeps its contents and onUpdate receives the new
            // map. For example, {1=2.0} with (3, 4.5) yields {1=2.0, 3=4.5}, and an existing key
            // is overwritten.
            Map mapMutableMap = MapsKt.toMutableMap(this.map);
            mapMutableMap.put(Integer.valueOf(intValue), Double.valueOf(doubleValue));
            this.onUpdate.invoke(mapMutableMap);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) arg1;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        AppUtils.showSelectorPanel(this.map, this.onUpdate, composer, changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Builds the key/value handler variant (kind 1).
     */
    public MapPutAction(Function1 callback, Map map) {
        this.kind = 1;
        this.onUpdate = callback;
        this.map = map;
    }
}
