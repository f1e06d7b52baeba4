/*
 * Adapts one DAO operation to a single-argument Kotlin function, so a caller can hand a
 * BiathlonDao call around as a Function1 and run it later. The kind fixed at construction picks
 * the operation, and invoke casts its one argument to whatever that operation takes.
 */
package app.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseDispatchAction implements Function1 {
    // Selects which DAO call this instance forwards to.
    public final int kind;
    public final BiathlonDao dao;

    public DatabaseDispatchAction(BiathlonDao biathlonDao, int kind) {
        this.kind = kind;
        this.dao = biathlonDao;
    }

    /**
     * Kinds 0, 3, 5 and 10, and every kind outside 0 to 14, treat the argument as a Continuation
     * and return the query function's own result. The other kinds treat it as a t.m_2, call the
     * matching fetch method and return Unit. An argument of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        BiathlonDao biathlonDao = this.dao;
        switch(kind) {
            case 0:
                return BiathlonQueriesKt.clearData(biathlonDao, (Continuation) obj);
            case 1:
                biathlonDao.fetchRelatedEntries((t.m_2) obj);
                return Unit.INSTANCE;
            case 2:
                biathlonDao.fetchRelatedRecords((t.m_2) obj);
                return Unit.INSTANCE;
            case 3:
                return BiathlonQueriesKt.recalculate(biathlonDao, (Continuation) obj);
            case 4:
                biathlonDao.fetchRelatedLinks((t.m_2) obj);
                return Unit.INSTANCE;
            case 5:
                return BiathlonQueriesKt.resetData(biathlonDao, (Continuation) obj);
            case 6:
                biathlonDao.fetchRelatedDetails((t.m_2) obj);
                return Unit.INSTANCE;
            case 7:
                biathlonDao.fetchRelatedItems((t.m_2) obj);
                return Unit.INSTANCE;
            case 8:
                biathlonDao.fetchRelatedChildren((t.m_2) obj);
                return Unit.INSTANCE;
            case 9:
                biathlonDao.fetchRelatedMembers((t.m_2) obj);
                return Unit.INSTANCE;
            case 10:
                return BiathlonQueriesKt.refreshData(biathlonDao, (Continuation) obj);
            case 11:
                biathlonDao.fetchRelatedResults((t.m_2) obj);
                return Unit.INSTANCE;
            case 12:
                biathlonDao.fetchRelatedParts((t.m_2) obj);
                return Unit.INSTANCE;
            case 13:
                biathlonDao.fetchRelatedEvents((t.m_2) obj);
                return Unit.INSTANCE;
            case 14:
                biathlonDao.fetchRelatedHistory((t.m_2) obj);
                return Unit.INSTANCE;
            // Catches every other kind, including negative values and 15 or more, so a mistyped
            // kind runs rebuildData instead of failing.
            default:
                return BiathlonQueriesKt.rebuildData(biathlonDao, (Continuation) obj);
        }
    }
}
