/*
 * Serves two roles behind one Function1. Kinds 0 and 1 hold a DAO and a Race and run a suspend
 * race query with the flag, while kind 2 chains two callbacks. The constructor used decides what
 * target and $another hold.
 */
package app.dao;

import app.model.Race;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseTargetAction implements Function1 {
    // 0 and 1 run a race query on the DAO, 2 forwards a toggle to two callbacks.
    public final int kind;
    public final Object target;
    public final Object $another;
    public final boolean $flag;

    /**
     * Kind 2 must not be passed here, because invoke would then cast the DAO to Function1 and
     * fail.
     */
    public DatabaseTargetAction(BiathlonDao biathlonDao, Race race, boolean flag, int kind) {
        this.kind = kind;
        this.target = biathlonDao;
        this.$another = race;
        this.$flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                return BiathlonQueriesKt.saveRaceResult((BiathlonDao) target, (Race) this.$another, this.$flag, (Continuation) obj);
            case 1:
                Race race = (Race) this.$another;
                boolean flag = this.$flag;
                return BiathlonQueriesKt.updateRaceState((BiathlonDao) target, race, flag, (Continuation) obj);
            // The argument must be a non-null Boolean or the unboxing throws, yet its value is
            // ignored. The first callback gets the negated stored flag, so a flag of true sends
            // false; the second callback then gets an empty string.
            default:
                ((Boolean) obj).booleanValue();
                Function1 callback = (Function1) target;
                Boolean valueOf = Boolean.valueOf(!this.$flag);
                callback.invoke(valueOf);
                ((Function1) this.$another).invoke("");
                return Unit.INSTANCE;
        }
    }

    public DatabaseTargetAction(Function1 callback, Function1 callback2, boolean flag) {
        this.kind = 2;
        this.target = callback;
        this.$flag = flag;
        this.$another = callback2;
    }
}
