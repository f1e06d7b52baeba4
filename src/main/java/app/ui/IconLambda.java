/*
 * Forwards to one of seven toggle or medal-section renderers chosen by switchIndex. Each gets a
 * bit value, the composer, the stored callback and the stored selection flag, and every branch
 * returns N8.F_2.a.
 */
package app.ui;

import app.coroutines.AppUtils;
import ui.medals.MedalsUtils;

public final class IconLambda implements b9.e_2 {
    public final int switchIndex;
    public final b9.a_2 callback;
    public final boolean isSelected;

    /**
     * Takes callback before isSelected. The second constructor takes them the other way round, and
     * both set the same three fields.
     */
    public IconLambda(b9.a_2 callback, boolean isSelected, int index, int switchIndex) {
        this.switchIndex = switchIndex;
        this.callback = callback;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.switchIndex;
        S.p_2 composer = (S.p_2) value;
        ((Integer) changed).getClass();
        // changed is only cast and null-checked, never read. Every branch passes Q(1) except case
        // 1, which passes Q(7). Any switchIndex outside 0 to 5, negatives included, reaches
        // showWorldMedalsSection.
        switch (kind) {
            case 0: {
                int bits = S.d_2.Q(1);
                boolean selected = this.isSelected;
                AppUtils.toggleItem(bits, composer, callback, selected);
                return N8.F_2.a;
            }
            case 1: {
                int bits = S.d_2.Q(7);
                boolean selected = this.isSelected;
                AppUtils.toggleOption(bits, composer, callback, selected);
                return N8.F_2.a;
            }
            case 2: {
                int bits = S.d_2.Q(1);
                boolean selected = this.isSelected;
                com.bumptech.glide.c_2.i(bits, composer, callback, selected);
                return N8.F_2.a;
            }
            case 3: {
                int bits = S.d_2.Q(1);
                boolean selected = this.isSelected;
                com.bumptech.glide.c_2.c(bits, composer, callback, selected);
                return N8.F_2.a;
            }
            case 4: {
                int bits = S.d_2.Q(1);
                boolean selected = this.isSelected;
                AppUtils.toggleEntry(bits, composer, callback, selected);
                return N8.F_2.a;
            }
            case 5:
                MedalsUtils.showTeamMedalsSection(S.d_2.Q(1), composer, callback, this.isSelected);
                return N8.F_2.a;
            default:
                MedalsUtils.showWorldMedalsSection(S.d_2.Q(1), composer, callback, this.isSelected);
                return N8.F_2.a;
        }
    }

    /**
     * Sets the same fields as the first constructor, with isSelected first. The two overloads
     * differ only in parameter order, so the static types of a call's first two arguments pick
     * which one runs.
     */
    public IconLambda(boolean isSelected, b9.a_2 callback, int index, int switchIndex) {
        this.switchIndex = switchIndex;
        this.isSelected = isSelected;
        this.callback = callback;
    }
}
