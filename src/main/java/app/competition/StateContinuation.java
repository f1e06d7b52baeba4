package app.competition;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {

    public final TeamMembersViewModel owner;
    public long resultBits;
    public Object result;
    public int label;
    public StateContinuation(TeamMembersViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int labelBackup = this.label;
        // The sign bit is set on label before measureRequestTime runs again with this object.
        // The second assignment stores the same value as the first.
        label |= Integer.MIN_VALUE;
        int labelReset = labelBackup | Integer.MIN_VALUE;
        label = labelReset;
        return owner.measureRequestTime(this);
    }
}
