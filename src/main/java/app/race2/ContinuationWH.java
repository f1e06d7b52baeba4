/*
 * Keeps the state of RaceCalculator.computeRaceStrength while it is suspended: a flag and a boxed
 * Double result.
 */
package app.race2;

import app.coroutines.ContinuationBase;

public final class ContinuationWH extends ContinuationBase {
    public Object result;
    public final RaceCalculator owner;
    public int label;
    public boolean exists;
    public Double boxed;

    public ContinuationWH(RaceCalculator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    // computeRaceStrength
    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // Re-enters computeRaceStrength with only this frame meaningful; the sign bit on label
        // marks it as a resumption.
        return this.owner.computeRaceStrength(null, null, null, null, null, null, false, this);
    }
}
