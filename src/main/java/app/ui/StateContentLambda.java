/*
 * Content lambdas that each work from one shared MutableState, with kind choosing the branch. Kind
 * 0 composes a full-width selection row whose change callback is a remembered StateUpdateAction.
 * Kinds 1 and 2 compose buttons whose handlers, StateAction kind 11 and StateGetter kind 22, are
 * also remembered. Kinds 3, 4, 5 and any other value show the state's value as text. Each branch
 * first checks the changed flags and skips composition when allowed.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.competition.ComposableSingletons;
import app.competition.StateGetter;
import app.competition.SetupComposables;
import app.theme.TextComposables;
import app.widgets.RoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {
    public final int kind;
    /**
     * Shared by the remembered handlers and read directly by the text branches.
     */
    public final MutableState state;

    public StateContentLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    // Skips when the low two bits of arg2 equal 2 and the composer allows
                    // skipping. For example, 2 & 3 = 2 and 6 & 3 = 2 both skip, while 3 & 3 = 3
                    // composes.
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // A fraction of 1.0 makes the row take the full available width.
                        Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        // Keyed only by position: with no changed() check, the handler is built on
                        // first composition and reused afterward, so it keeps referring to the
                        // state captured then.
                        composer.startReplaceableGroup(-921341481);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // Handler built around the shared state with kind 0; showSelectionRow
                            // receives it as the change callback.
                            remembered = new StateUpdateAction(state, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onChange = (Function1) remembered;
                        composer.endReplaceableGroup();
                        RoomHelper.showSelectionRow(100663302, 254, null, null, null, composer, onChange, null, modifier,
                                null, false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(1806822866);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // StateAction kind 11 sets the state to false and is passed to
                            // showButton as its action, with dismissLabel as the content.
                            remembered = new StateAction(state, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, null, null,
                                ComposableSingletons.dismissLabel, composer, 805306374, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(-1528879790);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // StateGetter kind 22 becomes the button's action, with actionLabel as
                            // the content.
                            remembered = new StateGetter(state, 22);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceableGroup();
                        SetupComposables.showButton(action, null, false, null, null, null,
                                ComposableSingletons.actionLabel, composer, 805306374, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Reads the state during composition, so a new value recomposes this text.
                        // The value is cast to String, so a value of another type throws
                        // ClassCastException.
                        TextComposables.showText((String) state.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same text rendering as kind 3.
                        TextComposables.showText((String) state.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same text rendering as kind 3.
                        TextComposables.showText((String) state.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) arg1;
                    if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Any kind above 5 shows the state's String the same way.
                        TextComposables.showText((String) state.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                                0, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
