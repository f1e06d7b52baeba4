/*
 * Keeps the locals of RaceCalculator.computeRaceProbability across suspensions: loop counters,
 * time and speed values, a ready flag and a repository.
 */
package app.race2;

import app.coroutines.ContinuationBase;
import app.dao.RaceRepository;

public final class ContinuationWF extends ContinuationBase {
    public Object result;
    public int label;
    public int attempts;

    public int i;
    public int count;

    public RaceRepository session;

    public double timeLeft;
    public double speed;

    public boolean ready;

    // Owner
    public final RaceCalculator owner;

    // Constructor
    public ContinuationWF(RaceCalculator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the resume flag bit. Every argument except this frame is zero, false or null, so
        // the resumed call depends on the saved fields.
        return this.owner.computeRaceProbability(null, 0, 0.0, 0, 0.0, false, this);
    }
}
