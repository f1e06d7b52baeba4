/*
 * Holds the frame of a suspended CompetitionUseCases.suspendDoubleCall: a BiathlonDao, an int, two
 * doubles, the latest result and the label. invokeSuspend stores the result, sets the label's sign
 * bit and re-enters suspendDoubleCall with null and zero arguments and this frame as the
 * continuation.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDoubleContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public int I$0;
    public double D$0;
    public double D$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.suspendDoubleCall(null, 0, 0.0, 0.0, 0.0, this);
    }

    public SuspendDoubleContinuation(Continuation continuation) {
        super(continuation);
    }
}
