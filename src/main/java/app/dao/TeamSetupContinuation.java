/*
 * Keeps a BiathlonDao, a Season and two lists for BiathlonQueriesKt.setupTeams; invokeSuspend
 * stores its argument, ORs Integer.MIN_VALUE into label and calls setupTeams with four nulls and
 * this.
 */
package app.dao;

import app.model.Season;
import java.util.List;

public final class TeamSetupContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Season L$1;
    public List L$2;
    public List L$3;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.setupTeams(null, null, null, null, null, this);
    }

    public TeamSetupContinuation(S8.e_2 completion) {
        super(completion);
    }
}
