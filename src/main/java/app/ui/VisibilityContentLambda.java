/*
 * Content lambdas driven by a visibility flag and a click callback. Kind 0 composes a themed
 * button only when visible is false, wrapping onClick in a remembered ActionWrapper. Kind 1
 * delegates to MedalsUtils.showWorldMedalsSection, and any other kind to showTeamMedalsSection,
 * each receiving both values. One constructor takes the kind, and the other fixes it to 0.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.layout.PaddingSpec;
import app.theme.AppColors;
import app.competition.SetupComposables;
import app.theme.ThemeHolder;
import app.theme.ThemeKey;
import app.theme.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.medals.MedalsUtils;

public final class VisibilityContentLambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final boolean visible;

    public VisibilityContentLambda(boolean visible, int i, Function0 onClick) {
        this.kind = i;
        this.onClick = onClick;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        boolean visible = this.visible;
        Function0 onClick = this.onClick;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    // Skips when the low two bits of the flags equal 2 and the composer allows
                    // skipping.
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if (!visible) {
                        PaddingSpec padding = ThemeHolder.contentPadding;
                        // The button style follows the content color from LocalColors at this
                        // point in the tree.
                        ThemeKey colors = ThemeHolder.rememberStyle(
                                ((AppColors) composer.consume(ThemeLocals.LocalColors)).contentColor, composer);
                        composer.startReplaceableGroup(-1072408917);
                        // Only onClick keys the memo, so the wrapper is rebuilt on first
                        // composition or when a different callback arrives.
                        boolean changed = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            // ActionWrapper kind 22 wraps onClick; the button shows
                            // PreviewCache.fabPreview as its content.
                            remembered = new ActionWrapper(22, onClick);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, colors, null, PreviewCache.fabPreview,
                                composer, 805306368, 494);
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Forwards onClick and visible, with 0 as the flags argument.
                        MedalsUtils.showWorldMedalsSection(0, composer, onClick, visible);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Any kind other than 0 or 1 uses the team section, with the same
                        // arguments.
                        MedalsUtils.showTeamMedalsSection(0, composer, onClick, visible);
                    }
                    return unit;
                }
        }
    }

    /**
     * Fixes kind to 0, so instances built here take the button branch.
     */
    public VisibilityContentLambda(boolean visible, Function0 onClick) {
        this.kind = 0;
        this.visible = visible;
        this.onClick = onClick;
    }
}
