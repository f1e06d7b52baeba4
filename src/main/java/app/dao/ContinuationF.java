/*
 * Keeps the dao, the country, the athlete and the resume data for the buildAthleteResults
 * coroutine between suspensions. invokeSuspend records the result and calls buildAthleteResults
 * again with this object.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.buildAthleteResults.
 */
public final class ContinuationF extends ContinuationImpl {
    public BiathlonDao database;
    public Object country;
    public Object athlete;
    public Object result;
    public int resumeFlags;

    public ContinuationF(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resume under the Kotlin convention, so the callee takes its state
        // from this object rather than from the null argument.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.buildAthleteResults(null, this);
    }
}
