/*
 * Compose restart lambda that re-runs RaceScreenKt.raceScreen with eleven captured callbacks and a
 * RaceViewModel. It mixes Function1 callbacks, which take one argument, with Function0 actions in
 * the second to fourth positions, and forwards them all in constructor order.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupBinder implements Function2 {
    public final Function1 firstCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    public final Function1 seventhCallback;
    public final Function1 eighthCallback;
    public final Function1 ninthCallback;
    public final Function1 tenthCallback;
    public final Function1 eleventhCallback;
    /**
     * Passed to raceScreen after all callbacks, ahead of the Composer and the masks.
     */
    public final RaceViewModel viewModel;

    public GroupBinder(Function1 firstCallback, Function0 secondAction, Function0 thirdAction, Function0 fourthAction,
            Function1 fifthCallback, Function1 sixthCallback, Function1 seventhCallback, Function1 eighthCallback,
            Function1 ninthCallback, Function1 tenthCallback, Function1 eleventhCallback, RaceViewModel viewModel,
            int unused) {
        this.firstCallback = firstCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.eighthCallback = eighthCallback;
        this.ninthCallback = ninthCallback;
        this.tenthCallback = tenthCallback;
        this.eleventhCallback = eleventhCallback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A null second argument throws from getClass before raceScreen is reached.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed mask comes from a constant 1, so no constructor argument affects it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Function1 eleventhCallback = this.eleventhCallback;
        RaceViewModel viewModel = this.viewModel;
        // Besides the Composer and changed mask, raceScreen gets a literal 0 as its last int
        // argument.
        RaceScreenKt.raceScreen(firstCallback, secondAction, thirdAction, fourthAction, fifthCallback, sixthCallback, seventhCallback, eighthCallback, ninthCallback, tenthCallback, eleventhCallback, viewModel, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
