/*
 * Keeps the locals of RaceSimulation.calculateShootingPriority, namely a PersonState and an index,
 * while that method is suspended.
 */
package app.race2;

import app.coroutines.ContinuationBase;
import app.model.PersonState;

public final class ContinuationF extends ContinuationBase {
    public int label;

    public Object result;
    public RaceSimulation parentState;
    public PersonState request;
    public int index;

    // Owner
    public final RaceSimulation owner;

    public ContinuationF(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumption; the null arguments mean the method must rely on the
        // fields stored here.
        return this.owner.calculateShootingPriority(null, null, this);
    }
}
