/*
 * Holds the suspended state of the buildSummary coroutine: the dao, the category, an iterator with
 * its running results, and the min, max, total, average and best scores kept between suspension
 * points. invokeSuspend stores the delivered result and re-enters buildSummary with this object.
 */
package app.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.TeamCountry;
import app.domain.Gender;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for BiathlonQueriesKt.buildSummary.
 */
public final class ContinuationB extends ContinuationImpl {
    public BiathlonDao database;
    public List list;
    public Gender category;
    public f9.d_2 random;
    public List list2;
    public Iterator iterator;
    public TeamCountry summary;
    public ArrayList results;
    public double minValue;
    public double maxValue;
    public double totalScore;
    public double averageScore;
    public double bestScore;
    public Object result;
    public int resumeFlags;

    public ContinuationB(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as a continuation being resumed, per the Kotlin
        // convention. The three null arguments mean buildSummary must take its inputs from the
        // saved fields.
        this.resumeFlags |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.buildSummary(null, null, null, this);
    }
}
