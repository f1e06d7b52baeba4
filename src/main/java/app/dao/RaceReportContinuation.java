/*
 * Stores state for BiathlonQueriesKt.buildRaceReport: one BiathlonDao, seventeen further object or
 * list slots L$1 to L$17, and one int. invokeSuspend hands control to buildRaceReport(null, null,
 * this).
 */
package app.dao;

import java.util.List;

public final class RaceReportContinuation extends U8.c_2 {
    public List L$17;
    public int I$0;
    public Object result;
    public int label;
    public BiathlonDao L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public List L$6;
    public List L$7;
    public List L$8;
    public List L$9;
    public Object L$10;
    public Object L$11;
    public List L$12;
    public List L$13;
    public List L$14;
    public List L$15;
    public List L$16;

    public RaceReportContinuation(S8.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower 31 bits of label intact and makes it negative.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.buildRaceReport(null, null, this);
    }
}
