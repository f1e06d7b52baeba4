/*
 * Carries the suspended state of AppDatabase.saveRaceEvent. this$0 is the database whose method
 * resumes, and L$0 keeps a RaceEvent across the pause. invokeSuspend stores the resumed value
 * before calling saveRaceEvent again with this object.
 */
package app.dao;

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RaceEventContinuation extends ContinuationImpl {
    public RaceEvent L$0;
    public Object result;
    public int label;
    public final AppDatabase this$0;

    public RaceEventContinuation(AppDatabase appDatabase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDatabase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveRaceEvent(null, this);
    }
}
