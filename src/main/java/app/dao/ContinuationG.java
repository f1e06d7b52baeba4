/*
 * Keeps the dao, a race id and the resume data for the loadRaceResults coroutine across
 * suspension. invokeSuspend stores the result and re-enters loadRaceResults with this object.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.loadRaceResults.
 */
public final class ContinuationG extends ContinuationImpl {
    public BiathlonDao database;
    public int raceId;
    public Object result;
    public int resumeFlags;

    public ContinuationG(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit flags a resume per the Kotlin convention. The null dao and zero id
        // arguments leave the saved fields as the source of state.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.loadRaceResults(null, 0, this);
    }
}
