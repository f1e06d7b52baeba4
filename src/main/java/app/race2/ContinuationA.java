/*
 * Holds the suspended locals of RaceSimulation.restoreRaceState between suspension points, so that
 * the method can resume where it stopped.
 */
package app.race2;

import java.util.List;

import androidx.lifecycle.g0_2;
import app.coroutines.ContinuationBase;

public final class ContinuationA extends ContinuationBase {
    // Owner object
    public final RaceSimulation owner;

    // Result
    public Object result;

    // Label
    public int label;

    public List transportAchievements;
    public RaceSimulation parent;
    public RaceSimulation simulation;
    public g0_2 liveState;

    public List remaining;

    // Constructor
    public ContinuationA(RaceSimulation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Restore race state
    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // Setting the sign bit of label flags this frame as being resumed, and passing this object
        // lets restoreRaceState read the stored label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreRaceState(this);
    }
}
