package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class V0_2 implements Function0 {
    public final /* synthetic */ int b;
    public final /* synthetic */ Function1 c;
    public final /* synthetic */ RunningPersonTeam d;

    /**
     * Both branches send the running person's id to the callback, so b does not change the result.
     */
    public /* synthetic */ V0_2(Function1 callback, RunningPersonTeam runningPersonTeam, int i) {
        this.b = i;
        this.c = callback;
        this.d = runningPersonTeam;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0: {
                Function1 callback = this.c;
                // Assumes the team and its running person are present. A null id is passed to the
                // callback as is.
                Integer id = this.d.getRunningPerson().getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = this.c;
                Integer id = this.d.getRunningPerson().getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
