/*
 * Sends the id of the running person in a RunningPersonTeam to a one-argument callback when this
 * no-argument function is invoked, then returns Unit. The id is fetched at each call, not at
 * construction, and the callback's own result is discarded.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RunningPersonIdCallback implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ RunningPersonTeam runningPersonTeam;

    /**
     * Both branches send the running person's id to the callback, so kind does not change the
     * result.
     */
    public /* synthetic */ RunningPersonIdCallback(Function1 callback, RunningPersonTeam runningPersonTeam, int i) {
        this.kind = i;
        this.callback = callback;
        this.runningPersonTeam = runningPersonTeam;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                // The id stays a boxed Integer and is handed on without unboxing, so a null id
                // reaches the callback as null.
                Integer id = this.runningPersonTeam.getRunningPerson().getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = this.callback;
                Integer id = this.runningPersonTeam.getRunningPerson().getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
