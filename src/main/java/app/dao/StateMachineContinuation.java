/*
 * Holds the locals of updateRaceState across suspensions: the DAO, a map, four untyped values, a
 * flag and two ints. invokeSuspend saves the resumed value and re-enters updateRaceState, the same
 * function DatabaseTargetAction kind 1 starts, passing this object as the continuation.
 */
package app.dao;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public Object L$1;
    public Map L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public StateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.updateRaceState(null, null, false, this);
    }
}
