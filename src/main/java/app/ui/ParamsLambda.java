/*
 * Captures every parameter of AppUtils.renderPanel so the panel can be redrawn by invoking this
 * object with an S.p_2 first argument and an Integer. Nine Function0 values, three booleans and a
 * content Function0 are passed in constructor order, followed by three int words.
 */
package app.ui;

import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final Function0 title;
    public final Function0 subtitle;
    public final Function0 icon;
    public final Function0 trailing;
    public final Function0 leading;
    public final Function0 header;
    public final Function0 footer;
    public final Function0 action;
    public final Function0 secondary;
    public final boolean expanded;
    public final boolean selected;
    public final boolean visible;
    public final Function0 content;
    /**
     * There are three separate int words: changed has bit 0 set before S.d_2.Q, changedBits goes
     * through S.d_2.Q as is, and flags is passed raw.
     */
    public final int changed;
    public final int changedBits;
    public final int flags;

    public ParamsLambda(Function0 title, Function0 subtitle, Function0 icon, Function0 trailing, Function0 leading, Function0 header, Function0 footer, Function0 action, Function0 secondary, boolean expanded,
            boolean selected, boolean visible, Function0 content, int changed, int changedBits, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.trailing = trailing;
        this.leading = leading;
        this.header = header;
        this.footer = footer;
        this.action = action;
        this.secondary = secondary;
        this.expanded = expanded;
        this.selected = selected;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        S.p_2 composer = (S.p_2) o1;
        ((Integer) o2).getClass();
        int updated = S.d_2.Q(changed | 1);
        int updatedBits = S.d_2.Q(this.changedBits);
        Function0 content = this.content;
        int flags = this.flags;
        // Nine Function0 values sit next to each other here and in the constructor, so the
        // compiler cannot catch a swapped pair; both orders have to match renderPanel's
        // parameters.
        AppUtils.renderPanel(this.title, this.subtitle, this.icon, this.trailing, this.leading, this.header, this.footer, this.action, this.secondary, this.expanded, this.selected, this.visible, content, composer, updated, updatedBits, flags);
        return Unit.INSTANCE;
    }
}
