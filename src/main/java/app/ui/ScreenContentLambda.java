/*
 * Captures fifteen settings, content lambdas and callbacks at construction. When invoked with a
 * composer, it forwards all of them, in constructor order, to AppUtils.screenContent together with
 * Q(1). Nothing is computed or changed here, so any rule on these values lies in screenContent.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.data.PersonTeam;

public final class ScreenContentLambda implements b9.e_2 {
    public final PersonTeam stateHolder;
    public final b9.e_2 contentLambda;
    public final x.z0_2 colors;
    public final boolean showLabel;
    /**
     * Boxed, so it can be null, unlike weight, which is a primitive double and always has a value.
     */
    public final Double progress;
    public final boolean checked;
    public final boolean expanded;
    public final int count;
    public final boolean visible;
    public final double weight;
    public final boolean selected;
    public final b9.e_2 trailingContent;
    public final b9.c_2 onChange;
    public final b9.e_2 leadingContent;
    public final boolean enabledFlag;

    public ScreenContentLambda(PersonTeam stateHolder, b9.e_2 contentLambda, x.z0_2 colors, boolean showLabel, Double progress, boolean checked, boolean expanded, int count, boolean visible, double weight, boolean selected, b9.e_2 trailingContent, b9.c_2 onChange, b9.e_2 leadingContent, boolean enabledFlag, int changedFlags) {
        this.stateHolder = stateHolder;
        this.contentLambda = contentLambda;
        this.colors = colors;
        this.showLabel = showLabel;
        this.progress = progress;
        this.checked = checked;
        this.expanded = expanded;
        this.count = count;
        this.visible = visible;
        this.weight = weight;
        this.selected = selected;
        this.trailingContent = trailingContent;
        this.onChange = onChange;
        this.leadingContent = leadingContent;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        S.p_2 composer = (S.p_2) value;
        ((Integer) changed).getClass();
        // Q always receives 1, whatever changed holds. changed is only type- and null-checked by
        // the cast above, and a null or non-Integer throws before screenContent is reached.
        int bits = S.d_2.Q(1);
        PersonTeam stateHolder = this.stateHolder;
        b9.e_2 leadingContent = this.leadingContent;
        boolean enabledFlag = this.enabledFlag;
        AppUtils.screenContent(stateHolder, contentLambda, colors, showLabel, progress, checked, this.expanded, count, visible, weight, selected, trailingContent, this.onChange, leadingContent, enabledFlag, composer, bits);
        return N8.F_2.a;
    }
}
