/*
 * Holds the saved state of a suspended CompetitionUseCases.execute call: its step label, four
 * object slots and a text value. On resume it records the incoming result, sets the top bit of
 * label and calls execute again with this object.
 */
package app.dao;

import coroutines.Continuation;
import coroutinesimpl.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public Object first;

    public Object second;

    public Object third;

    public Object fourth;

    public String text;

    public ExecuteContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.execute(null, null, null, null, null, null, this);
    }
}
