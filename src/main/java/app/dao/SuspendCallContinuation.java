/*
 * Holds the frame of a suspended CompetitionUseCases.suspendCall: a BiathlonDao, an int, the
 * latest result and the label, which invokeSuspend marks before re-entering suspendCall with this
 * frame.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public int I$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the label while its low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.suspendCall(null, this);
    }

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }
}
