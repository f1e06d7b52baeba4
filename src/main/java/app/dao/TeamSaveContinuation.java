/*
 * Holds a BiathlonDao and a Season for BiathlonQueriesKt.saveTeam; invokeSuspend keeps the value
 * it is given, sets label's top bit and calls saveTeam(null, 0, this).
 */
package app.dao;

import app.model.Season;

public final class TeamSaveContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Season L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.saveTeam(null, 0, this);
    }

    public TeamSaveContinuation(S8.e_2 completion) {
        super(completion);
    }
}
