/*
 * Carries the DAO and the iterator that processEntries works through while it is suspended. On
 * resumption it saves the incoming value in result and hands itself back to processEntries, which
 * continues from the stored label.
 */
package app.dao;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorStateMachineContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public Iterator L$1;
    public Object result;
    public int label;

    public IteratorStateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.processEntries(null, null, this);
    }
}
