/*
 * Holds the suspended state of the computeTeamStandings coroutine: input lists, the category, an
 * iterator with its current item, the standings being built, and the index, count, total, best,
 * min, max and average time kept across suspension points. invokeSuspend stores the delivered
 * result and re-enters computeTeamStandings with this object.
 */
package app.dao;

import java.util.Iterator;
import java.util.List;

import app.domain.Gender;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.computeTeamStandings.
 */
public final class ContinuationI extends ContinuationImpl {
    public double maxValue;
    public double minValue;
    public double averageTime;
    public Object result;
    public int resumeFlags;
    public BiathlonDao database;
    public List countries;
    public List athletes;
    public Gender category;
    public List shots;
    public List penalties;
    public f9.d_2 random;
    public List list;
    public Iterator iterator;
    public Object item;
    public List entries;
    public List standings;
    public boolean flag;
    public int index;
    public int count;
    public double totalTime;
    public double bestTime;

    public ContinuationI(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumed continuation per the Kotlin convention. The null
        // and false arguments mean computeTeamStandings must read its inputs from the saved
        // fields.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.computeTeamStandings(null, null, null, null, false, this);
    }
}
