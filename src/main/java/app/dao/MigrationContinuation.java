/*
 * Holds the saved state of a suspended updatePersonState call: invokeSuspend stores the value it
 * resumes with, sets the sign bit of state, and calls updatePersonState again with null and zero
 * arguments and this frame.
 */
package app.dao;

import app.data.PersonTeam;
import app.model.PersonState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationContinuation extends ContinuationImpl {
    public MigrationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = BiathlonQueriesKt.updatePersonState(null, null, null, null, 0, this);
        return outcome;
    }

    public Object result;

    public int state;

    public BiathlonDao database;
    public PersonState connection;
    public PersonTeam job;
    public String name;
    public int index;
}
