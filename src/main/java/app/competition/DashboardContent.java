/*
 * Turns a view model and a dashboard fragment into composable content whose callbacks route user
 * actions back to fragment methods such as onStartRace, onSaveCurrentGame and onResetGame. Each
 * invoke takes a Composer and a change-bit int, returns Unit, and may skip its work when the
 * composer reports it is skipping. Callbacks are stored with rememberedValue and
 * updateRememberedValue, so they are rebuilt only when the fragment or view model instance changes
 * or no value is stored yet. Instances differ only by caseIndex, which picks the nesting level the
 * caller enters.
 */
package app.competition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType;
import com.lannovo.biathlonheadcoach.theme.ThemeKt;
import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasure;
import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasureKt;
import com.lannovo.biathlonheadcoach.ui.common.TextMeasureAndFormatKt;
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Three nesting levels share this class. caseIndex 2 passes a caseIndex 1 instance to
 * ThemeKt.BiathlonHeadCoachTheme. caseIndex 1 measures the digit "0" and passes a caseIndex 0
 * instance on. caseIndex 0 builds the callbacks and calls PersonPanel.GameScreen. Every level
 * hands the same viewModel and fragment down, and each returns Unit.
 */
public final class DashboardContent implements Function2 {

    /**
     * Captured only by the two LifecycleEvent callbacks at the inner level; the outer and middle
     * levels just pass it to the next DashboardContent they build.
     */
    public final TeamMembersViewModel viewModel;
    /**
     * Every lambda built at the inner level calls a method on this fragment, the two
     * LifecycleEvent callbacks receive it too, and every remember block compares it with
     * changedInstance, so a different fragment instance rebuilds all fourteen callbacks on the
     * next pass.
     */
    public final DashboardFragment fragment;
    /**
     * 0 picks the inner level and 1 the middle level; the default branch takes every other value,
     * so 2 and also, for example, 7 or -1 reach the outer theme level.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object content;
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument are 2 (for example 6 & 3 = 2) and
                // getSkipping() is true, only skipToGroupEnd() is called and no callbacks are
                // built. Any other value, such as 3 or 0, takes the full path.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Fourteen remember blocks follow, one per callback, each with its own fixed
                    // group key. Inside each, rememberedValue() reads the next remembered slot, so
                    // the blocks must run in the same order on every pass for each callback to get
                    // back its own stored lambda.
                    composer.startReplaceGroup(-416353283);
                    TeamMembersViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    DashboardFragment fragment = this.fragment;
                    // Bitwise | rather than || makes both changedInstance calls run even when the
                    // first one already returned true.
                    boolean changed = viewModelChanged | composer.changedInstance(fragment);
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A new LifecycleEvent is made only when changedInstance() is true for viewModel
                    // or fragment, or when the value from rememberedValue() is the Composer.Empty
                    // sentinel. Otherwise the object from rememberedValue() is reused as is, so the
                    // same callback instance survives repeated calls.
                    if (changed || rememberedValue == empty) {
                        // The two LifecycleEvent callbacks share viewModel and fragment and differ
                        // only by the last constructor argument, 0 here and 1 in the next block.
                        LifecycleEvent onFirst = new LifecycleEvent(viewModel, fragment, 0);
                        composer.updateRememberedValue(onFirst);
                        rememberedValue = onFirst;
                    }
                    // The slot is written only by this block, so the cast sees either the instance
                    // just built or the one stored on an earlier pass.
                    Function1 onFirst = (Function1) rememberedValue;
                    // Every block opens with startReplaceGroup and closes with endReplaceGroup.
                    // Adding or removing a callback means adding or removing both calls, in the same
                    // order.
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-416347659);
                    // Like the first block, this one compares viewModel as well as fragment,
                    // because LifecycleEvent is built from both.
                    boolean viewModelChanged2 = composer.changedInstance(viewModel) | composer.changedInstance(fragment);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (viewModelChanged2 || rememberedValue2 == empty) {
                        LifecycleEvent onSecond = new LifecycleEvent(viewModel, fragment, 1);
                        composer.updateRememberedValue(onSecond);
                        rememberedValue2 = onSecond;
                    }
                    Function1 onSecond = (Function1) rememberedValue2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-416342474);
                    // From this block on only fragment is compared: these lambdas capture fragment
                    // alone, so a new viewModel instance by itself keeps the stored lambdas.
                    boolean navigateChanged = composer.changedInstance(fragment);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (navigateChanged || rememberedValue3 == empty) {
                        // Each lambda returns Unit.INSTANCE so that it fits the invoke method of
                        // Function0, Function1 or Function3, which returns Object.
                        Function0 navAction = () -> { fragment.onNavigateToRace(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(navAction);
                        rememberedValue3 = navAction;
                    }
                    Object navigateRef = rememberedValue3;
                    composer.endReplaceGroup();
                    Function0 navigateLambda = (Function0) navigateRef;
                    composer.startReplaceGroup(-416340361);
                    boolean newGameChanged = composer.changedInstance(fragment);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (newGameChanged || rememberedValue4 == empty) {
                        // The lambda takes (String, String, boolean) and returns Unit. The
                        // Function3 cast below relies on that.
                        Function3 newGameAction = (name, initGame, isNew) -> { fragment.onGenerateNewGame((String) name, (String) initGame, (Boolean) isNew); return Unit.INSTANCE; };
                        composer.updateRememberedValue(newGameAction);
                        rememberedValue4 = newGameAction;
                    }
                    Object newGameRef = rememberedValue4;
                    composer.endReplaceGroup();
                    Function3 generateLambda = (Function3) newGameRef;
                    composer.startReplaceGroup(-416338349);
                    boolean restoreGameChanged = composer.changedInstance(fragment);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (restoreGameChanged || rememberedValue5 == empty) {
                        // Same argument shape as the new-game callback but forwards to
                        // onRestoreGame; the two are kept in separate slots, so each stays its own
                        // instance.
                        Function3 restoreGameAction = (name, initGame, isNew) -> { fragment.onRestoreGame((String) name, (String) initGame, (Boolean) isNew); return Unit.INSTANCE; };
                        composer.updateRememberedValue(restoreGameAction);
                        rememberedValue5 = restoreGameAction;
                    }
                    Object restoreGameRef = rememberedValue5;
                    composer.endReplaceGroup();
                    Function3 restoreLambda = (Function3) restoreGameRef;
                    composer.startReplaceGroup(-416336329);
                    boolean saveGameChanged = composer.changedInstance(fragment);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (saveGameChanged || rememberedValue6 == empty) {
                        // The lambda takes a single parameter, which is what lets it be used as a
                        // Function1.
                        Function1 saveGameAction = (name) -> { fragment.onSaveCurrentGame((String) name); return Unit.INSTANCE; };
                        composer.updateRememberedValue(saveGameAction);
                        rememberedValue6 = saveGameAction;
                    }
                    Object saveGameRef = rememberedValue6;
                    composer.endReplaceGroup();
                    Function1 saveGameLambda = (Function1) saveGameRef;
                    composer.startReplaceGroup(-416334319);
                    boolean startRaceChanged = composer.changedInstance(fragment);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (startRaceChanged || rememberedValue7 == empty) {
                        // The argument is cast to the raw Map type, so key and value types are not
                        // checked at this point.
                        Function1 startRaceAction = (settings) -> { fragment.onStartRace((Map) settings); return Unit.INSTANCE; };
                        composer.updateRememberedValue(startRaceAction);
                        rememberedValue7 = startRaceAction;
                    }
                    Object startRaceRef = rememberedValue7;
                    composer.endReplaceGroup();
                    Function1 startRaceLambda = (Function1) startRaceRef;
                    composer.startReplaceGroup(-416332262);
                    boolean saveCustomChanged = composer.changedInstance(fragment);
                    Object rememberedValue8 = composer.rememberedValue();
                    if (saveCustomChanged || rememberedValue8 == empty) {
                        // Forwards one String name, the same shape as the save-game callback, but
                        // to onSaveCustomDatabase.
                        Function1 saveCustomAction = (name) -> { fragment.onSaveCustomDatabase((String) name); return Unit.INSTANCE; };
                        composer.updateRememberedValue(saveCustomAction);
                        rememberedValue8 = saveCustomAction;
                    }
                    Object saveCustomRef = rememberedValue8;
                    composer.endReplaceGroup();
                    Function1 saveCustomLambda = (Function1) saveCustomRef;
                    composer.startReplaceGroup(-416329794);
                    boolean helpCustomChanged = composer.changedInstance(fragment);
                    Object rememberedValue9 = composer.rememberedValue();
                    if (helpCustomChanged || rememberedValue9 == empty) {
                        Function0 helpAction = () -> { fragment.onOpenHelpCustomDatabase(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(helpAction);
                        rememberedValue9 = helpAction;
                    }
                    Object helpCustomRef = rememberedValue9;
                    composer.endReplaceGroup();
                    Function0 helpCustomLambda = (Function0) helpCustomRef;
                    composer.startReplaceGroup(-416327534);
                    boolean showAdChanged = composer.changedInstance(fragment);
                    Object rememberedValue10 = composer.rememberedValue();
                    if (showAdChanged || rememberedValue10 == empty) {
                        // The caller of this callback chooses which DashScreenType value
                        // showAdReward receives.
                        Function1 showAdAction = (screen) -> { fragment.showAdReward((DashScreenType) screen); return Unit.INSTANCE; };
                        composer.updateRememberedValue(showAdAction);
                        rememberedValue10 = showAdAction;
                    }
                    Object showAdRef = rememberedValue10;
                    composer.endReplaceGroup();
                    Function1 showAdReward = (Function1) showAdRef;
                    composer.startReplaceGroup(-416325417);
                    boolean prepareAdChanged = composer.changedInstance(fragment);
                    Object rememberedValue11 = composer.rememberedValue();
                    if (prepareAdChanged || rememberedValue11 == empty) {
                        // This and the next three callbacks take no arguments and wrap a single
                        // fragment call each.
                        Function0 prepareAction = () -> { fragment.prepareRewardedAd(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(prepareAction);
                        rememberedValue11 = prepareAction;
                    }
                    Object prepareRef = rememberedValue11;
                    composer.endReplaceGroup();
                    Function0 prepareAdLambda = (Function0) prepareRef;
                    composer.startReplaceGroup(-416323176);
                    boolean dbNotInitializedChanged = composer.changedInstance(fragment);
                    Object rememberedValue12 = composer.rememberedValue();
                    if (dbNotInitializedChanged || rememberedValue12 == empty) {
                        Function0 dbNotInitializedAction = () -> { fragment.onDbNotInitialized(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(dbNotInitializedAction);
                        rememberedValue12 = dbNotInitializedAction;
                    }
                    Object dbNotInitializedRef = rememberedValue12;
                    composer.endReplaceGroup();
                    Function0 dbNotInitializedLambda = (Function0) dbNotInitializedRef;
                    composer.startReplaceGroup(-416321199);
                    boolean gameResetChanged = composer.changedInstance(fragment);
                    Object rememberedValue13 = composer.rememberedValue();
                    if (gameResetChanged || rememberedValue13 == empty) {
                        Function0 gameResetAction = () -> { fragment.onResetGame(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(gameResetAction);
                        rememberedValue13 = gameResetAction;
                    }
                    Object gameResetRef = rememberedValue13;
                    composer.endReplaceGroup();
                    Function0 gameResetLambda = (Function0) gameResetRef;
                    composer.startReplaceGroup(-416319241);
                    boolean dbUpdateChanged = composer.changedInstance(fragment);
                    Object rememberedValue14 = composer.rememberedValue();
                    if (dbUpdateChanged || rememberedValue14 == empty) {
                        // Unlike the other callbacks, this value is cast to Function0 inline in
                        // the GameScreen call below rather than held in a typed local.
                        Function0 dbUpdateAction = () -> { fragment.onUpgradeDatabase(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(dbUpdateAction);
                        rememberedValue14 = dbUpdateAction;
                    }
                    Object dbUpdateRef = rememberedValue14;
                    composer.endReplaceGroup();
                    // The argument order must follow GameScreen's parameters: null, the two
                    // LifecycleEvent lambdas, twelve fragment references, the composer and the two
                    // change-bit words of fifteen parameters. Many of these share a type
                    // (Function0 or Function1), so swapping two of them still compiles but wires
                    // the wrong action.
                    PersonPanel.GameScreen(null, onFirst, onSecond, navigateLambda, generateLambda, restoreLambda, saveGameLambda, startRaceLambda, saveCustomLambda, helpCustomLambda, showAdReward, prepareAdLambda, dbNotInitializedLambda, gameResetLambda, (Function0) dbUpdateRef, composer, 0, 0);
                }
                // Reached after both the skip path and the full path.
                content = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip rule as the inner level: low bits equal to 2 with a skipping composer
                // leave the measurement and the provider untouched.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The derived style is the default TextStyle with bold weight, built the same
                    // way for both measurements, so width and height describe the same glyph.
                    TextStyle style = TextStyle.Companion.getDefault();
                    FontWeight defaultTheme = FontWeight.Companion.getBold();
                    // Width and height of "0" use the same derived style. The resulting
                    // CommonTextMeasure goes through LocalCommonTextMeasures to the caseIndex 0
                    // content.
                    float textWidthZero = TextMeasureAndFormatKt.measureTextWidth("0", N0.L_2.a(style, 0L, 0L, defaultTheme, null, 0L, 0L, null, 16777211), composer2, 0);
                    float textHeightZero = TextMeasureAndFormatKt.measureTextHeight("0", N0.L_2.a(style, 0L, 0L, defaultTheme, null, 0L, 0L, null, 16777211), composer2, 0);
                    // commonTextMeasureOf packs the two floats; since only one character is
                    // measured, readers of the local get the size of a single bold digit.
                    CommonTextMeasure measureSize = CommonTextMeasureKt.commonTextMeasureOf(textWidthZero, textHeightZero);
                    // rememberComposableLambda keeps one wrapper per key across passes and updates
                    // its block, so the freshly built caseIndex 0 instance is swapped in while the
                    // Function2 handed to the provider keeps its identity.
                    CompositionLocalKt.CompositionLocalProvider(CommonTextMeasureKt.getLocalCommonTextMeasures().provides(measureSize), (Function2) ComposableLambdaKt.rememberComposableLambda(-728855972, true, new DashboardContent(viewModel, fragment, 0), composer2, 54), composer2, 56);
                }
                content = Unit.INSTANCE;
                break;
            default:
                Composer composer3 = (Composer) obj;
                // The outer level also skips when the low two bits are 2 and the composer is
                // skipping, so the theme call is not made on that pass.
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The theme receives false as its first argument and the caseIndex 1 level as
                    // content, wrapped the same way as the inner level.
                    ThemeKt.BiathlonHeadCoachTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1307092380, true, new DashboardContent(viewModel, fragment, 1), composer3, 54), composer3, 48, 0);
                }
                content = Unit.INSTANCE;
        }
        return content;
    }

    /**
     * The middle and outer levels call this with their own viewModel and fragment and caseIndex 0
     * or 1 to build the next level down.
     */
    public DashboardContent(TeamMembersViewModel viewModel, DashboardFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
