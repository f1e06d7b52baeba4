/*
 * Captures a BiathlonDao and an int so that loadStandings can be started later as a one-argument
 * function. invoke casts its argument to the continuation and returns whatever loadStandings
 * returns.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call to BiathlonQueriesKt.loadStandings with its captured arguments.
 */
public final class StandingsFunction implements Function1 {
    public final int $winter;
    public final BiathlonDao database;

    public StandingsFunction(BiathlonDao biathlonDao, int winter) {
        this.database = biathlonDao;
        this.$winter = winter;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation continuation = (Continuation) o;
        BiathlonDao biathlonDao = this.database;
        return BiathlonQueriesKt.loadStandings(biathlonDao, this.$winter, continuation);
    }
}
