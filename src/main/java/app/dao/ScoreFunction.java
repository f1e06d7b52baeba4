/*
 * Captures a BiathlonDao, a season year and three double values so that computeScore can be
 * started later as a one-argument function. invoke casts its single argument to the coroutine
 * continuation and forwards it with the captured values, returning computeScore's own result or
 * suspension marker.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call to BiathlonQueriesKt.computeScore with its captured arguments.
 */
public final class ScoreFunction implements Function1 {
    public final double $latitude;
    public final double $longitude;
    public final BiathlonDao database;
    public final int seasonYear;
    public final double weight;

    public ScoreFunction(BiathlonDao biathlonDao, int seasonYear, double latitude, double longitude, double weight) {
        this.database = biathlonDao;
        this.seasonYear = seasonYear;
        this.$latitude = latitude;
        this.$longitude = longitude;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object o) {
        Continuation continuation = (Continuation) o;
        BiathlonDao biathlonDao = this.database;
        // The values pass through in constructor order: seasonYear, latitude, longitude, weight. A
        // non-Continuation argument has already failed at the cast.
        return BiathlonQueriesKt.computeScore(biathlonDao, this.seasonYear, this.$latitude, this.$longitude, this.weight, continuation);
    }
}
