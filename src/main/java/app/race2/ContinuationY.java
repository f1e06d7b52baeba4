/*
 * Keeps the locals of RaceSimulation.createPartEvent, the incoming event, a race phase and a
 * distance, across a suspension.
 */
package app.race2;

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;

import app.coroutines.ContinuationBase;
import app.domain.RacePhase;

public final class ContinuationY extends ContinuationBase {
    public Object result;

    public RaceEvent originalEvent;
    public RacePhase profile;
    public double distance;
    // Owner
    public final RaceSimulation owner;

    // Label
    public int label;

    // Constructor
    public ContinuationY(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit on label flags this as a resumption; the null and zero arguments
        // carry nothing, so the saved fields are what count.
        return this.owner.createPartEvent(null, null, 0.0, this);
    }
}
