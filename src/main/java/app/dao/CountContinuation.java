/*
 * Carries state for BiathlonQueriesKt.countEntries; invokeSuspend saves its argument in result,
 * ORs Integer.MIN_VALUE into label, then calls countEntries(null, 0, this).
 */
package app.dao;

public final class CountContinuation extends U8.c_2 {
    public Object L$0;
    public int I$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.countEntries(null, 0, this);
    }

    public CountContinuation(S8.e_2 completion) {
        super(completion);
    }
}
