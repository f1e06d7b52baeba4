/*
 * Captures a DAO and a from/to pair. When invoked with a Continuation, it passes them unchanged to
 * updateRange and returns that result. No ordering between from and to is checked here.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseRangeAction implements Function1 {
    public final BiathlonDao dao;
    public final int $from;
    public final int $to;

    public DatabaseRangeAction(BiathlonDao biathlonDao, int from, int to) {
        this.dao = biathlonDao;
        this.$from = from;
        this.$to = to;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return BiathlonQueriesKt.updateRange(this.dao, this.$from, this.$to, continuation);
    }
}
