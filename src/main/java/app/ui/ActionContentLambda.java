/*
 * Renders one of four buttons as a content lambda, with kind choosing the branch. Each branch
 * remembers a ResetAfterAction built from the stored onClick and the shared MutableState, and
 * passes it to SetupComposables.showButton along with that branch's content slot. The wrapper is
 * rebuilt only when either input changes or nothing has been remembered yet. Kind 0 also reads the
 * content color from ThemeLocals.LocalColors to build a button style, while kinds 1, 2 and any
 * other value use no style. In each branch the wrapper runs onClick and then sets the shared state
 * to false.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.competition.ComposableLambdas;
import app.layout.PaddingSpec;
import app.theme.AppColors;
import app.competition.SetupComposables;
import app.theme.ThemeHolder;
import app.theme.ThemeKey;
import app.theme.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Takes the Composer as the first argument and the changed-flags integer as the second, the pair
 * Compose passes to content lambdas.
 */
public final class ActionContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, 2, or any other value for the last branch.
     */
    public final int kind;
    public final Function0 onClick;
    /**
     * Shared state handed to each ResetAfterAction; the kinds used here set it to false after
     * onClick runs.
     */
    public final MutableState state;

    public ActionContentLambda(Function0 function0, MutableState state, int i) {
        this.kind = i;
        this.onClick = function0;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = kind;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.onClick;
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    // Skips the body only when the low two bits of the flags equal 2 and the
                    // composer allows skipping. For example, flags 2 with skipping on jumps to the
                    // group end, while flags 0 or 3 compose.
                    if ((((Number) arg2).intValue() & 3) != 2 || !composer.getSkipping()) {
                        PaddingSpec padding = ThemeHolder.contentPadding;
                        long j = ((AppColors) composer.consume(ThemeLocals.LocalColors)).contentColor;
                        // Builds the button style from the theme's current content color, so the
                        // button follows whatever LocalColors provides at this point in the tree.
                        ThemeKey colors = ThemeHolder.rememberStyle(j, composer);
                        Object empty = Composer.Companion.getEmpty();
                        // The group with a fixed key brackets the remember block so its slot is
                        // found again on recomposition; the start and end calls must stay paired.
                        composer.startReplaceableGroup(-1072396495);
                        boolean changed = composer.changed(function0);
                        MutableState mutableState = this.state;
                        // The non-short-circuit | makes both changed() calls run, so each argument
                        // is compared against and stored in its own slot on every pass.
                        boolean anyChanged = changed | composer.changed(mutableState);
                        Object remembered = composer.rememberedValue();
                        // The empty sentinel means first composition; otherwise a new wrapper is
                        // made only when onClick or state differs from last time, so showButton
                        // receives a stable instance.
                        if (anyChanged || remembered == empty) {
                            // Wrapper kind 1 invokes onClick first and then sets the state to
                            // false.
                            remembered = new ResetAfterAction(function0, mutableState, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        // Passes the themed style and PreviewCache.dialogPreview as the button
                        // content.
                        SetupComposables.showButton(action, null, false, null, colors, null, PreviewCache.dialogPreview,
                                composer, 805306368, 494);
                    } else {
                        // Nothing changed and skipping is allowed, so the output previously
                        // composed for this group is kept.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Same remember pattern as kind 0, without a theme style. Wrapper kind 8 runs onClick
            // and then clears the state, and the content is ComposableLambdas.confirmContent.
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) != 2 || !composer.getSkipping()) {
                        Object empty = Composer.Companion.getEmpty();
                        composer.startReplaceableGroup(-2006080832);
                        boolean changed = composer.changed(function0);
                        MutableState mutableState = this.state;
                        boolean anyChanged = changed | composer.changed(mutableState);
                        Object remembered = composer.rememberedValue();
                        if (anyChanged || remembered == empty) {
                            remembered = new ResetAfterAction(function0, mutableState, 8);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, null, null,
                                ComposableLambdas.confirmContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Wrapper kind 9 runs onClick and then clears the state; the content is
            // ComposableLambdas.applyContent.
            case 2:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) != 2 || !composer.getSkipping()) {
                        Object empty = Composer.Companion.getEmpty();
                        composer.startReplaceableGroup(421159644);
                        boolean changed = composer.changed(function0);
                        MutableState mutableState = this.state;
                        boolean anyChanged = changed | composer.changed(mutableState);
                        Object remembered = composer.rememberedValue();
                        if (anyChanged || remembered == empty) {
                            remembered = new ResetAfterAction(function0, mutableState, 9);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, null, null,
                                ComposableLambdas.applyContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any kind other than 0 to 2 lands here. Wrapper kind 12 runs onClick and then clears
            // the state; the content is ComposableLambdas.doneContent.
            default:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) != 2 || !composer.getSkipping()) {
                        Object empty = Composer.Companion.getEmpty();
                        composer.startReplaceableGroup(1498312523);
                        boolean changed = composer.changed(function0);
                        MutableState mutableState = this.state;
                        boolean anyChanged = changed | composer.changed(mutableState);
                        Object remembered = composer.rememberedValue();
                        if (anyChanged || remembered == empty) {
                            remembered = new ResetAfterAction(function0, mutableState, 12);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, null, null,
                                ComposableLambdas.doneContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
