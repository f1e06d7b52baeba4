/*
 * Wraps one of four medals button layouts as composable content. Each branch reads the Composer
 * and the changed-flag int given to invoke. It then either renders MedalsUtils.buttonPanel,
 * buttonBar, buttonStrip or buttonGroup with the two actions and the enabled flag, or skips the
 * group when nothing changed. Variants 0 to 2 pick the first three layouts; any other value picks
 * buttonGroup.
 */
package app.people;

import N8.Unit;

import S.Composer;

import b9.Function0;
import b9.Function2;

import ui.medals.MedalsUtils;

public final class ButtonLambda implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int variant;
    public final boolean enabled;

    public ButtonLambda(Function0 function0, boolean z, Function0 function02, int i) {
        this.variant = i;
        this.firstAction = function0;
        this.enabled = z;
        this.secondAction = function02;
    }

    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two bits equal 2 and the composer is skipping. With
                // flags 6 (6 & 3 = 2) and skipping on, the group is skipped. With flags 3 it
                // always renders, and it always renders when the composer is not skipping.
                if (((((Number) obj2).intValue() & 3) != 2) || (!composer.getSkipping())) {
                    // Always passes 0 as the changed flags, whatever value arrived in invoke; the
                    // other three branches do the same.
                    MedalsUtils.buttonPanel(this.firstAction, this.enabled, this.secondAction, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || (!composer2.getSkipping())) {
                    MedalsUtils.buttonBar(this.firstAction, this.enabled, this.secondAction, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || (!composer3.getSkipping())) {
                    MedalsUtils.buttonStrip(this.firstAction, this.enabled, this.secondAction, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || (!composer4.getSkipping())) {
                    MedalsUtils.buttonGroup(this.firstAction, this.enabled, this.secondAction, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
