/*
 * Resumes processPersonFeatures: invokeSuspend stores the value it is given in result, sets the
 * sign bit of label and calls processPersonFeatures again with a null first argument and this
 * object.
 */
package app.dao;

import app.data.PersonWithFeatures;
import java.util.Iterator;

public final class IteratorContinuation extends U8.c_2 {
    public BiathlonDao dao;
    public Iterator firstIterator;
    public PersonWithFeatures personWithFeatures;
    public Iterator secondIterator;
    public Object result;
    public int label;

    public IteratorContinuation(S8.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.processPersonFeatures(null, this);
    }
}
