/*
 * Keeps the suspended state of updateTeamInfos. Its locals here are the DAO, a map, two lists, an
 * iterator, the current TeamInfoType, two ints and a boolean. On resumption, invokeSuspend saves
 * the result and calls updateTeamInfos again, passing this object so it continues from the stored
 * label.
 */
package app.dao;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.info.TeamInfoType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryMapStateMachineContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public Map L$1;
    public List L$2;
    public Iterator L$3;
    public TeamInfoType L$4;
    public List L$5;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public Object result;
    public int label;

    public EntryMapStateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.updateTeamInfos(null, 0, 0, null, false, this);
    }
}
