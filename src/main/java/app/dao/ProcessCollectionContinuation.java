/*
 * Holds the saved state of a suspended CompetitionUseCases.processCollection call: its step label,
 * a collection, two lists and the DAO. On resume it stores the result, sets the top bit of label
 * and calls processCollection again with this object.
 */
package app.dao;

import coroutines.Continuation;
import coroutinesimpl.ContinuationImpl;

import java.util.Collection;
import java.util.List;

public final class ProcessCollectionContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public Collection collection;

    public List list;

    public List secondList;

    public BiathlonDao dao;

    public ProcessCollectionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.processCollection(null, this);
    }
}
