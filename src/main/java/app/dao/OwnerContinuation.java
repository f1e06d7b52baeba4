/*
 * Resumes AppDatabase.resetPersonTables after a suspension. this$0 is the database instance whose
 * method is re-entered, and L$0 keeps an AppDatabase across the pause. result receives the resumed
 * value before the call.
 */
package app.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public AppDatabase L$0;
    public Object result;
    public int label;
    public final AppDatabase this$0;

    public OwnerContinuation(AppDatabase appDatabase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appDatabase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetPersonTables(this);
    }
}
