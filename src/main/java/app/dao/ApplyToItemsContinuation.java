/*
 * Holds the saved state of a suspended CompetitionUseCases.applyToItems call: its step label, the
 * DAO, an iterator and an int. On resume it stores the incoming result, sets the top bit of label
 * and calls applyToItems again with this object.
 */
package app.dao;

import coroutines.Continuation;
import coroutinesimpl.ContinuationImpl;

import java.util.Iterator;

public final class ApplyToItemsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public BiathlonDao dao;

    public Iterator iterator;

    public int value;

    public ApplyToItemsContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.applyToItems(null, 0, null, this);
    }
}
