/*
 * Captures a BiathlonDao and five filter arguments so that a suspend query can be started later
 * through a one-argument function. invoke takes the coroutine continuation as its only argument,
 * casts it and forwards everything to loadResults. What it returns is whatever loadResults
 * returns; under Kotlin conventions that may be the suspension marker rather than the finished
 * result.
 */
package app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call to BiathlonQueriesKt.loadResults with its captured arguments.
 */
public final class ResultsFunction implements Function1 {
    public final List $athletes;
    public final List $countries;
    public final List $disciplines;
    public final String $endDate;
    public final String $startDate;
    public final BiathlonDao database;

    public ResultsFunction(BiathlonDao biathlonDao, List athletes, List countries, List disciplines, String startDate, String endDate) {
        this.database = biathlonDao;
        this.$athletes = athletes;
        this.$countries = countries;
        this.$disciplines = disciplines;
        this.$startDate = startDate;
        this.$endDate = endDate;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Continuation; anything else fails with ClassCastException before
        // loadResults runs.
        Continuation continuation = (Continuation) o;
        BiathlonDao biathlonDao = this.database;
        // The captured values pass through in the order athletes, countries, disciplines,
        // startDate, endDate, matching the constructor's parameter order.
        return BiathlonQueriesKt.loadResults(biathlonDao, this.$athletes, this.$countries, this.$disciplines, this.$startDate, this.$endDate, continuation);
    }
}
