/*
 * Carries the suspended state of BiathlonQueriesKt.collectLists: invokeSuspend stores the value it
 * is resumed with in result and re-enters collectLists with this object, passing null or 0 for
 * every other argument.
 */
package app.dao;

import d3.Gender;
import f9.RandomGenerator;
import java.util.List;

public final class IntContinuation extends U8.c_2 {
    public int I$0;
    public Gender L$0;
    public List L$1;
    public RandomGenerator L$2;
    public List L$3;
    public Object result;
    public int label;

    public IntContinuation(S8.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.collectLists(null, 0, null, null, null, null, this);
    }
}
