/*
 * Holds state for BiathlonQueriesKt.collectTeamStats in sixteen object and list slots plus one
 * boolean. invokeSuspend saves its argument, sets label's sign bit and calls
 * collectTeamStats(null, null, null, false, this).
 */
package app.dao;

import java.util.List;

public final class TeamStatsContinuation extends U8.c_2 {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public List L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public List L$6;
    public List L$7;
    public List L$8;
    public List L$9;
    public List L$10;
    public List L$11;
    public List L$12;
    public List L$13;
    public List L$14;
    public List L$15;
    public boolean Z$0;

    /**
     * Takes a U8.c_2 as its completion, where the other continuations here take an S8.e_2.
     */
    public TeamStatsContinuation(U8.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.collectTeamStats(null, null, null, false, this);
    }
}
