/*
 * Saves an object, a Season and two lists for BiathlonQueriesKt.loadTeams; invokeSuspend stores
 * its argument in result, sets label's sign bit and calls loadTeams with three nulls and this.
 */
package app.dao;

import app.model.Season;
import java.util.ArrayList;
import java.util.List;

public final class TeamLoadContinuation extends U8.c_2 {
    public Object L$0;
    public Season L$1;
    public List L$2;
    public ArrayList L$3;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.loadTeams(null, null, null, this);
    }

    public TeamLoadContinuation(S8.e_2 completion) {
        super(completion);
    }
}
