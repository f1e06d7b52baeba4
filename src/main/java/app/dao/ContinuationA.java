/*
 * Holds the suspended state of the computeTable coroutine: the counters, saved locals and lists it
 * needs across suspension points, plus the resume result and a flag word. Each resume goes through
 * invokeSuspend, which stores the result and re-enters computeTable with this object.
 */
package app.dao;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.computeTable.
 */
public final class ContinuationA extends ContinuationImpl {
    public int columnCount;
    public int rowCount;
    public int offset;
    public int limit;
    public Object result;
    public int resumeFlags;
    public Object database;
    public Object season;
    public Object athlete;
    public List list;
    public Object column;
    public Object shot;
    public Object disciplines;
    public Object racesOutput;
    public Object winter;
    public List list2;
    public List rows;
    public List list4;
    public List list5;
    public List list6;
    public List list7;
    public List list8;
    public List list9;

    public ContinuationA(ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin suspend-function convention that marks this as
        // an existing continuation being resumed, so the callee reuses it. The other arguments are
        // null or zero, so resumed state has to come from these fields.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.computeTable(null, null, 0, null, null, null, null, this);
    }
}
