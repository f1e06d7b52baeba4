/*
 * Forwards a composer and a change-mask integer to one of two composables, chosen by kind, with
 * the three stored objects as arguments.
 */
package app.competition;

import app.coroutines.AppUtils;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The first int becomes flags and the second becomes kind, the reverse of the field order.
     */
    public ComposableLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        S.p_2 composer = (S.p_2) obj;
        Integer num = (Integer) obj2;
        // Kind 0 calls RaceSummaryKt.showMapEntry with first as a Map and second and third as
        // Strings. Every other kind calls AppUtils.showActionRow with all three as Function0. Both
        // paths pass flags with bit 0 set through S.d_2.Q; for example, flags 6 becomes 7.
        switch (i) {
            case 0:
                num.getClass();
                int changed = S.d_2.Q(this.flags | 1);
                String match = (String) second;
                String value = (String) third;
                RaceSummaryKt.showMapEntry((Map) first, match, value, composer, changed);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changed2 = S.d_2.Q(this.flags | 1);
                AppUtils.showActionRow((Function0) first, (Function0) second, (Function0) third, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
