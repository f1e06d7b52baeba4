/*
 * Zero-argument action tied to an index. Kinds 0 and 1 both pass the index, boxed, to the stored
 * Function1 and return Unit. The Triple constructor sets kind 2, which returns a Double instead of
 * calling anything.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedActionLambda implements Function0 {
    public final int kind;
    public final int index;
    public final Object action;

    public IndexedActionLambda(int index, kotlin.Triple action) {
        kind = 2;
        this.index = index;
        this.action = action;
    }

    public IndexedActionLambda(Function1 action, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Integer integer = index;
                    ((Function1) action).invoke(integer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer integer = index;
                    ((Function1) action).invoke(integer);
                    return Unit.INSTANCE;
                }
            default:
                // For index 0 or 1, or any negative index, the result is the third element of the
                // Triple held in action's second slot; index 2 or more gives null.
                return index < 2 ? (Double) ((kotlin.Triple) ((kotlin.Triple) action).getSecond()).getThird() : null;
        }
    }
}
