/*
 * Keeps the locals of RaceSimulation.simulateRaceEvents across suspensions. These include the
 * iterator over events, the current event and three time values, so that a loop over race events
 * can resume partway through.
 */
package app.race2;

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;

import java.util.Iterator;
import java.util.List;

import app.coroutines.ContinuationBase;
import app.model.RaceUIEvent;

public final class ContinuationD extends ContinuationBase {
    public int label;

    public int counter;
    public RaceEvent event;
    public RaceUIEvent shooter;
    public double timeA;
    public double timeB;
    public double timeC;

    public RaceSimulation parentState;
    /**
     * The iterator is kept in the frame itself, so iteration continues from the same element after
     * resumption instead of starting over.
     */
    public Iterator iterator;
    public Object result;
    public List remaining;
    public List entries;
    public List splits;

    // Owner
    public final RaceSimulation owner;

    // Constructor
    public ContinuationD(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        // The other arguments are nulls and zero, so on resumption the method's data can come only
        // from this object's fields.
        return RaceSimulation.simulateRaceEvents(this.owner, null, null, 0.0, null, this);
    }
}
