/*
 * Carries the suspended state of BiathlonQueriesKt.refreshFromDao and has a slot typed BiathlonDao
 * in L$0; invokeSuspend saves the resumed value in result and calls refreshFromDao again with null
 * and this object.
 */
package app.dao;

import java.io.Serializable;

public final class RepositoryContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Serializable L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;

    public RepositoryContinuation(S8.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.refreshFromDao(null, this);
    }
}
