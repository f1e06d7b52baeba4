/*
 * Keeps the locals of RaceCalculator.loadCupRaceHistory, a list and three untyped values, between
 * suspension points.
 */
package app.race2;

import java.util.List;

import app.coroutines.ContinuationBase;

public final class ContinuationWI extends ContinuationBase {
    public Object result;
    public final RaceCalculator owner;
    public List items;
    public Object first;
    public Object second;
    public Object context;
    public int label;

    public ContinuationWI(RaceCalculator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    // loadCupRaceHistory
    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadCupRaceHistory with null arguments, so resumption relies on this frame's
        // fields and its flagged label.
        return this.owner.loadCupRaceHistory(null, null, null, this);
    }
}
