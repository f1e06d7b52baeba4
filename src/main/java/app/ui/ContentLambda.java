/*
 * Adapts a two-argument callback to AppUtils.listContent. It stores the lists, index range,
 * PersonInfoType and the two callbacks given at construction and forwards them unchanged on each
 * invoke. Only the composer and a value derived from flags are supplied per call.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.person.PersonInfoType;
import java.util.List;

public final class ContentLambda implements b9.e_2 {
    public final List items;
    public final List labels;
    public final int startIndex;
    public final int endIndex;
    public final List tags;
    public final PersonInfoType config;
    public final List options;
    public final List actions;
    public final b9.a_2 onDismiss;
    public final b9.c_2 onSelect;
    public final int flags;

    public ContentLambda(List items, List labels, int startIndex, int endIndex, List tags, PersonInfoType config, List options, List actions, b9.a_2 onDismiss, b9.c_2 onSelect, int flags) {
        this.items = items;
        this.labels = labels;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.tags = tags;
        this.config = config;
        this.options = options;
        this.actions = actions;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        S.p_2 composer = (S.p_2) value;
        ((Integer) changed).getClass();
        // changed is only cast and null-checked above, and its value is ignored. The bits come
        // from flags with bit 0 forced on: flags 4 gives Q(5), and flags 0 or 1 gives Q(1).
        int bits = S.d_2.Q(flags | 1);
        PersonInfoType config = this.config;
        b9.a_2 onDismiss = this.onDismiss;
        b9.c_2 onSelect = this.onSelect;
        AppUtils.listContent(items, labels, startIndex, endIndex, tags, config, this.options, this.actions, onDismiss, onSelect, composer, bits);
        return N8.F_2.a;
    }
}
