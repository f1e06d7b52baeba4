/*
 * Holds the locals of BiathlonQueriesKt.computeTeamRank, among them a LinkedHashMap, a list, two
 * ints and five doubles. invokeSuspend records the incoming value and calls computeTeamRank(null,
 * 0, 0, this).
 */
package app.dao;

import java.util.LinkedHashMap;
import java.util.List;

public final class TeamRankContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public LinkedHashMap L$6;
    public List L$7;
    public int I$0;
    public int I$1;
    public double D$0;
    public double D$1;
    public double D$2;
    public double D$3;
    public double D$4;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the low bits are kept: a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.computeTeamRank(null, 0, 0, this);
    }

    public TeamRankContinuation(S8.e_2 completion) {
        super(completion);
    }
}
