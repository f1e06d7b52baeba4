/*
 * Holds the suspended state of the buildShotSplits coroutine: shot and penalty lists, a grouping
 * map, a shot count and a loop index kept across suspension points. invokeSuspend records the
 * result and re-enters buildShotSplits with this object.
 */
package app.dao;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.buildShotSplits.
 */
public final class ContinuationD extends ContinuationImpl {
    public Object column;
    public BiathlonDao database;
    public List shots;
    public List penalties;
    public Object row;
    public int shotCount;
    public Object winter;
    public Object summer;
    public Map grouped;
    public int index;
    public Object result;
    public int resumeFlags;

    public ContinuationD(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the resumed function, by the Kotlin convention, that it is being
        // resumed with this state object. Only the continuation argument carries real data.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.buildShotSplits(null, 0, null, this);
    }
}
