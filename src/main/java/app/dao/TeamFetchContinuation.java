/*
 * Keeps a BiathlonDao and a Season for BiathlonQueriesKt.fetchTeam; invokeSuspend saves the
 * incoming value, flags label with its sign bit and calls fetchTeam(null, this).
 */
package app.dao;

import app.model.Season;

public final class TeamFetchContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Season L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.fetchTeam(null, this);
    }

    public TeamFetchContinuation(S8.e_2 completion) {
        super(completion);
    }
}
