/*
 * On resume, invokeSuspend saves the incoming value in result, sets the sign bit of label and
 * calls processList again with null arguments and this object.
 */
package app.dao;

import java.util.List;

public final class SuspendCallState extends U8.c_2 {
    public Object first;
    public Object second;
    public Object third;
    public List list;
    public Object result;
    public int label;

    public SuspendCallState(S8.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.processList(null, null, null, this);
    }
}
