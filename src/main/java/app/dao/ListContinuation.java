/*
 * Carries the suspended state of BiathlonQueriesKt.mergeLists: invokeSuspend keeps the resumed
 * value in result and re-enters mergeLists with this object, passing null for three arguments and
 * false for the flag.
 */
package app.dao;

import java.util.List;

public final class ListContinuation extends U8.c_2 {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public List L$3;
    public Object L$4;
    public Object L$5;
    public List L$6;
    public Object result;
    public int label;

    public ListContinuation(U8.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.mergeLists(null, null, null, false, this);
    }
}
