/*
 * Two-argument composable callback that passes its ten captured values, the composer and
 * S.d_2.Q(1) to PersonPanel.PersonSeasonsContent, then returns N8.F_2.a.
 */
package app.competition;

import app.types.ScreenType;

import S.p_2;

public final class TrainingScreenAction implements b9.e_2 {
    public final b9.a_2 contentProvider;
    public final b9.e_2 bodyContent;
    public final b9.e_2 footerContent;
    public final b9.e_2 placeholder;
    public final boolean enabled;
    public final ScreenType role;
    public final Integer tag;
    public final b9.a_2 onClick;
    public final b9.a_2 onLongClick;
    public final b9.c_2 onFocus;

    /**
     * defaultsMask is accepted but not stored; every other argument is kept unchanged for the
     * forwarded call.
     */
    public TrainingScreenAction(b9.a_2 contentProvider, b9.e_2 bodyContent, b9.e_2 footerContent, b9.e_2 placeholder, boolean enabled, ScreenType role, Integer tag, b9.a_2 onClick, b9.a_2 onLongClick, b9.c_2 onFocus, int defaultsMask) {
        this.contentProvider = contentProvider;
        this.bodyContent = bodyContent;
        this.footerContent = footerContent;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.role = role;
        this.tag = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p_2 composer = (p_2) o;

        ((Integer) o1).getClass();

        // The int argument is only cast, so a null or non-Integer value throws before
        // PersonSeasonsContent runs. Its value isn't passed on.
        int changed = S.d_2.Q(1);

        PersonPanel.PersonSeasonsContent(contentProvider, bodyContent, footerContent, placeholder, enabled, role, tag, onClick, onLongClick, onFocus, composer, changed);

        return N8.F_2.a;
    }
}
