/*
 * Holds resume state for BiathlonQueriesKt.runCallback: invokeSuspend stores the incoming value,
 * sets label's sign bit, and calls runCallback with null and this object.
 */
package app.dao;

public final class CallbackContinuation extends U8.c_2 {
    public Object L$0;
    public N8.k_2 L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.runCallback(null, this);
    }

    public CallbackContinuation(S8.e_2 completion) {
        super(completion);
    }
}
