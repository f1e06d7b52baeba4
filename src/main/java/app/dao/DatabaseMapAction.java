/*
 * Wraps one of three suspend DAO writes keyed by an id as a Function1 that receives the
 * Continuation. The untyped $another value must match the kind: a LinkedHashMap for 0, a Country
 * for 1, and any Map otherwise.
 */
package app.dao;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.Country;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseMapAction implements Function1 {
    // Selects which DAO call this instance forwards to.
    public final int kind;
    public final BiathlonDao dao;
    public final int $id;
    public final Object $another;

    public DatabaseMapAction(BiathlonDao biathlonDao, int id, Object another, int kind) {
        this.kind = kind;
        this.dao = biathlonDao;
        this.$id = id;
        this.$another = another;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Continuation continuation = (Continuation) obj;
        int id = this.$id;
        BiathlonDao biathlonDao = this.dao;
        // The constructor cannot check $another, so a mismatch only shows up here as
        // ClassCastException. Kind 0 rejects a plain HashMap even though the default branch would
        // accept it.
        switch(kind) {
            case 0:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.$another;
                return BiathlonQueriesKt.saveOrderedEntries(biathlonDao, id, linkedHashMap, continuation);
            case 1:
                return BiathlonQueriesKt.updateCountry(biathlonDao, id, (Country) this.$another, continuation);
            default:
                Map map = (Map) this.$another;
                return BiathlonQueriesKt.saveEntries(biathlonDao, id, map, continuation);
        }
    }
}
