/*
 * Binds a DAO, a level and a need flag at construction. When invoked with a Continuation, it
 * forwards all three to updateForLevel and returns that result. A non-Continuation argument throws
 * ClassCastException.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseLevelAction implements Function1 {
    public final BiathlonDao dao;
    public final int $level;
    public final boolean $need;

    public DatabaseLevelAction(int level, BiathlonDao biathlonDao, boolean need) {
        this.dao = biathlonDao;
        this.$level = level;
        this.$need = need;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return BiathlonQueriesKt.updateForLevel(this.dao, this.$level, this.$need, continuation);
    }
}
