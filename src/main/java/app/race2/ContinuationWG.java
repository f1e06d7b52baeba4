/*
 * Keeps the locals of RaceCalculator.computeFormScore, an athlete part, a value and a flag, while
 * that method is suspended.
 */
package app.race2;

import app.coroutines.ContinuationBase;
import app.model.RacePart;

public final class ContinuationWG extends ContinuationBase {
    public boolean exists;
    public double meta;

    public Object result;
    public int label;

    public RacePart athlete;

    public final RaceCalculator owner;

    public ContinuationWG(RaceCalculator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    // computeFormScore
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The flagged label plus this frame are what let computeFormScore continue; the other
        // arguments carry no data.
        return this.owner.computeFormScore(null, null, 0.0, false, 0.0, this);
    }
}
