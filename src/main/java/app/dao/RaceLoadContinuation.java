/*
 * Keeps the suspended locals of BiathlonQueriesKt.loadRace in typed public fields. On resume,
 * invokeSuspend calls loadRace with null, 0, false and itself.
 */
package app.dao;

import app.data.PersonTeam;
import java.util.Collection;
import java.util.List;

public final class RaceLoadContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public Object L$1;
    public Object L$2;
    public List L$3;
    public Object L$4;
    public List L$5;
    public List L$6;
    public Collection L$7;
    public Object L$8;
    public Object L$9;
    public PersonTeam L$10;
    public int I$0;
    public int I$1;
    public int I$2;
    public boolean Z$0;
    public Object result;
    public int label;

    public RaceLoadContinuation(S8.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 keeps the low bits: a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.loadRace(null, 0, false, this);
    }
}
