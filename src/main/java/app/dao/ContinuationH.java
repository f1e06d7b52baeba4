/*
 * Keeps the dao, a race id and the resume data for the loadRaceStats coroutine across suspension.
 * invokeSuspend stores the result and re-enters loadRaceStats with this object.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.loadRaceStats.
 */
public final class ContinuationH extends ContinuationImpl {
    public BiathlonDao database;
    public int raceId;
    public Object result;
    public int resumeFlags;

    public ContinuationH(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resume per the Kotlin convention, so loadRaceStats works from this
        // object's fields and not from its null first argument.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.loadRaceStats(null, this);
    }
}
