/*
 * Composable content lambda that holds a TeamMembersViewModel and fourteen callbacks. When
 * invoked, it passes them in field order to PersonPanel.GameScreen along with the composer. The
 * two trailing ints are RecomposeScopeImplKt.updateChangedFlags applied to 1 and to 0. Nothing is
 * cached between calls, so each invocation uses the same captured references.
 */
package app.competition;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenStateRenderer implements Function2 {
    public final TeamMembersViewModel viewModel;
    public final Function1 onFirstAction;
    public final Function1 onSecondAction;
    public final Function0 onThirdAction;
    public final Function3 onFirstValue;
    public final Function3 onSecondValue;
    public final Function1 onFourthAction;
    public final Function1 onFifthAction;
    public final Function1 onSixthAction;
    public final Function0 onSeventhAction;
    public final Function1 onEighthAction;
    public final Function0 onNinthAction;
    public final Function0 onTenthAction;
    public final Function0 onEleventhAction;
    public final Function0 onTwelfthAction;

    /**
     * Each argument is stored unchanged in the field at the same position, so this parameter order
     * must keep matching the order GameScreen takes.
     */
    public ScreenStateRenderer(TeamMembersViewModel teamMembersViewModel, Function1 callback, Function1 callback2, Function0 function0, Function3 content3Lambda, Function3 content3Lambda2, Function1 callback3, Function1 callback4, Function1 callback5, Function0 function02, Function1 callback6, Function0 function03, Function0 function04, Function0 function05, Function0 function06, int i) {
        this.viewModel = teamMembersViewModel;
        this.onFirstAction = callback;
        this.onSecondAction = callback2;
        this.onThirdAction = function0;
        this.onFirstValue = content3Lambda;
        this.onSecondValue = content3Lambda2;
        this.onFourthAction = callback3;
        this.onFifthAction = callback4;
        this.onSixthAction = callback5;
        this.onSeventhAction = function02;
        this.onEighthAction = callback6;
        this.onNinthAction = function03;
        this.onTenthAction = function04;
        this.onEleventhAction = function05;
        this.onTwelfthAction = function06;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer. GameScreen gets fixed flag values built from 1
        // and 0 rather than the second argument.
        Composer composer = (Composer) obj;
        PersonPanel.GameScreen(this.viewModel, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFirstValue, this.onSecondValue, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, this.onEighthAction, this.onNinthAction, this.onTenthAction, this.onEleventhAction, this.onTwelfthAction, composer, RecomposeScopeImplKt.updateChangedFlags(1), RecomposeScopeImplKt.updateChangedFlags(0));
        return Unit.INSTANCE;
    }
}
