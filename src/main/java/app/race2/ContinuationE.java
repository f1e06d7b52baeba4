/*
 * Keeps the locals of RaceSimulation.processWaitingEvents, such as the current and next entries,
 * an event, an achievement and a time limit, across suspensions so that the method can resume
 * later.
 */
package app.race2;

import java.util.List;

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;

import app.achievements.Achievement;
import app.coroutines.ContinuationBase;

public final class ContinuationE extends ContinuationBase {
    public Object inputList;
    public Object runResult;
    public Object currentEntry;
    public Object nextEntry;

    public RaceSimulation parentState;

    /**
     * Plays the role that label plays in the sibling frames: it holds the resume point together
     * with the sign-bit flag set below.
     */
    public int state;

    public Object result;

    public List results;
    public List items;

    // Owner object
    public final RaceSimulation owner;

    public RaceEvent event;
    public Achievement achievement;

    public double timeLimit;

    public ContinuationE(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.state |= Integer.MIN_VALUE;
        // Nulls and zero are passed, so resumed data can come only from this frame's fields.
        return RaceSimulation.processWaitingEvents(this.owner, null, null, null, 0.0, this);
    }
}
