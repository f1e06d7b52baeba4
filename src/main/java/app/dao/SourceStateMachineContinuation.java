/*
 * Keeps a PersonState in L$0 while handleMutableMapEntry is suspended. invokeSuspend stores the
 * resumed value and calls handleMutableMapEntry again with this object as the continuation, so the
 * run continues from the saved label.
 */
package app.dao;

import app.model.PersonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceStateMachineContinuation extends ContinuationImpl {
    public PersonState L$0;
    public Object result;
    public int label;

    public SourceStateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.handleMutableMapEntry(null, null, null, null, null, null, this);
    }
}
