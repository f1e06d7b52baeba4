/*
 * Keeps the ten arguments of AppUtils.renderListItems and replays them, with the first invoke
 * argument cast to S.p_2, whenever the function is invoked. The second argument is cast to Integer
 * and otherwise ignored.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.model.PersonInfoType;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final int count;
    public final int limit;
    public final List headers;
    public final PersonInfoType sortOrder;
    public final int flags;
    public final List rows;
    public final List columns;
    public final Function1 onSelect;
    public final int changed;

    public ListContentLambda(List items, int count, int limit, List headers, PersonInfoType sortOrder, int flags, List rows, List columns, Function1 onSelect, int changed) {
        this.items = items;
        this.count = count;
        this.limit = limit;
        this.headers = headers;
        this.sortOrder = sortOrder;
        this.flags = flags;
        this.rows = rows;
        this.columns = columns;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        S.p_2 composer = (S.p_2) o1;
        ((Integer) o2).getClass();
        // The stored changed word is sent with bit 0 set, so 2 becomes 3.
        int updated = S.d_2.Q(changed | 1);
        PersonInfoType sortOrder = this.sortOrder;
        List columns = this.columns;
        Function1 onSelect = this.onSelect;
        // Arguments go in the callee's order. items, headers, rows and columns are all Lists, so a
        // swap still compiles and shows up only at runtime, if at all.
        AppUtils.renderListItems(items, count, limit, headers, sortOrder, flags, this.rows, columns, onSelect, composer, updated);
        return Unit.INSTANCE;
    }
}
