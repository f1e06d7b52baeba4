/*
 * Passes a fixed string, captured at construction, to a callback on each invoke; every classId
 * value behaves the same.
 */
package app.competition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int classId;
    public final Function1 $onPlayerClick;
    public final String $athleteName;

    /**
     * Arguments arrive in the order id, string, callback, which differs from the field order.
     */
    public StringCallbackAction(int i, String str, Function1 callback) {
        this.classId = i;
        this.$onPlayerClick = callback;
        this.$athleteName = str;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                this.$onPlayerClick.invoke(this.$athleteName);
                return Unit.INSTANCE;
        }
    }
}
