/*
 * Keeps the many locals of RaceSimulation.simulatePart across suspensions: six speed values, five
 * intermediate step objects, counters and the athlete part being simulated.
 */
package app.race2;

import app.coroutines.ContinuationBase;
import app.model.RacePart;

// simulatePart
public final class ContinuationZ extends ContinuationBase {
    public Object result;
    public int label;
    public int counterEvents;
    public int count;
    /**
     * Kept along with the speeds so that a branch chosen before a suspension is still known after
     * it.
     */
    public boolean hasPerPartW;
    public double speedA;
    public double speedB;
    public double speedC;
    public double speedD;
    public double speedE;
    public double speedF;
    public Object stepA;
    public Object stepB;
    public Object stepC;
    public Object stepD;
    public Object stepE;

    // Owner object
    public final RaceSimulation owner;

    public RacePart athlete;

    // Constructor
    public ContinuationZ(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // The sign bit on label marks this as a resumption. All the other arguments are null or
        // zero, so simulatePart must take its inputs from the fields above.
        return this.owner.simulatePart(null, null, 0.0, 0.0, this);
    }
}
