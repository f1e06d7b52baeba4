/*
 * Keeps the suspended state of updatePersonInfos: the DAO, an iterator, the current
 * PersonInfoType, a list and an int are held in the L$ and I$ fields between suspensions.
 * invokeSuspend stores the resumed value and re-enters updatePersonInfos with this object as the
 * continuation.
 */
package app.dao;

import java.util.Iterator;
import java.util.List;

import app.info.PersonInfoType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityListStateMachineContinuation extends ContinuationImpl {
    public BiathlonDao L$0;
    public Iterator L$1;
    public PersonInfoType L$2;
    public List L$3;
    public int I$0;
    public Object result;
    public int label;

    public EntityListStateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.updatePersonInfos(null, 0, this);
    }
}
