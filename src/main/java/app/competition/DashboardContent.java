package app.competition;

import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment;

import app.coroutines.AppUtils;
import app.dashboard.actions.DashboardActionRef;
import app.theme.ThemeKt;
import app.ui.Defaults;
import app.ui.TextMeasureSize;
import app.ui.callbacks.ThreeArgActionRef;
import app.ui.callbacks.ViewActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

/**
 * Three nesting levels share this class. caseIndex 2 passes a caseIndex 1 instance to
 * ThemeKt.AppTheme. caseIndex 1 measures the digit "0" and passes a caseIndex 0 instance on.
 * caseIndex 0 builds the callbacks and calls PersonPanel.GameScreen. Every level hands the same
 * viewModel and fragment down, and each returns Unit.
 */
public final class DashboardContent implements Function2 {

    public final CompetitionViewModel viewModel;
    public final DashboardFragment fragment;
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object content;
        switch (caseIndex) {
            case 0:
                S.p_2 composer = (S.p_2) obj;
                // When the low two bits of the second argument are 2 (for example 6 & 3 = 2) and
                // D() is true, only R() is called and no callbacks are built. Any other value,
                // such as 3 or 0, takes the full path.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(-416353283);
                    CompetitionViewModel viewModel = this.viewModel;
                    boolean viewModelChanged = composer.i(viewModel);
                    DashboardFragment fragment = this.fragment;
                    boolean changed = viewModelChanged | composer.i(fragment);
                    Object rememberedValue = composer.M();
                    S.T_2 empty = S.l_2.a;
                    // A new LifecycleEvent is made only when i() is true for viewModel or
                    // fragment, or when the value from M() is the S.l_2.a sentinel. Otherwise the
                    // object from M() is reused as is, so the same callback instance survives
                    // repeated calls.
                    if (changed || rememberedValue == empty) {
                        LifecycleEvent onFirst = new LifecycleEvent(viewModel, fragment, 0);
                        composer.g0(onFirst);
                        rememberedValue = onFirst;
                    }
                    Function1 onFirst = (Function1) rememberedValue;
                    // Every block opens with W and closes with q(false). Adding or removing a
                    // callback means adding or removing both calls, in the same order.
                    composer.q(false);
                    composer.W(-416347659);
                    // This is the same rule with LifecycleEvent variant 1. Both LifecycleEvent
                    // lambdas depend on viewModel and fragment, while every later reference
                    // depends on fragment alone.
                    boolean viewModelChanged2 = composer.i(viewModel) | composer.i(fragment);
                    Object rememberedValue2 = composer.M();
                    if (viewModelChanged2 || rememberedValue2 == empty) {
                        LifecycleEvent onSecond = new LifecycleEvent(viewModel, fragment, 1);
                        composer.g0(onSecond);
                        rememberedValue2 = onSecond;
                    }
                    Function1 onSecond = (Function1) rememberedValue2;
                    composer.q(false);
                    composer.W(-416342474);
                    boolean navigateChanged = composer.i(fragment);
                    Object rememberedValue3 = composer.M();
                    if (navigateChanged || rememberedValue3 == empty) {
                        // The method name and JVM signature strings should stay in step with
                        // DashboardFragment. Renaming the method there without updating both
                        // strings leaves this reference naming a method that no longer exists.
                        DashboardActionRef navAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "onNavigateToRace", "onNavigateToRace()V", 0, 9);
                        composer.g0(navAction);
                        rememberedValue3 = navAction;
                    }
                    KFunction navigateRef = (KFunction) rememberedValue3;
                    composer.q(false);
                    Function0 navigateLambda = (Function0) navigateRef;
                    composer.W(-416340361);
                    boolean newGameChanged = composer.i(fragment);
                    Object rememberedValue4 = composer.M();
                    if (newGameChanged || rememberedValue4 == empty) {
                        // The descriptor takes (String, String, boolean) and returns void. The
                        // Function3 cast below relies on that, and the arity argument 3 must match
                        // it.
                        ThreeArgActionRef newGameAction = new ThreeArgActionRef(3, fragment, DashboardFragment.class, "onGenerateNewGame", "onGenerateNewGame(Ljava/lang/String;Ljava/lang/String;Z)V", 0, 2);
                        composer.g0(newGameAction);
                        rememberedValue4 = newGameAction;
                    }
                    KFunction newGameRef = (KFunction) rememberedValue4;
                    composer.q(false);
                    Function3 generateLambda = (Function3) newGameRef;
                    composer.W(-416338349);
                    boolean restoreGameChanged = composer.i(fragment);
                    Object rememberedValue5 = composer.M();
                    if (restoreGameChanged || rememberedValue5 == empty) {
                        ThreeArgActionRef restoreGameAction = new ThreeArgActionRef(3, fragment, DashboardFragment.class, "onRestoreGame", "onRestoreGame(Ljava/lang/String;Ljava/lang/String;Z)V", 0, 3);
                        composer.g0(restoreGameAction);
                        rememberedValue5 = restoreGameAction;
                    }
                    KFunction restoreGameRef = (KFunction) rememberedValue5;
                    composer.q(false);
                    Function3 restoreLambda = (Function3) restoreGameRef;
                    composer.W(-416336329);
                    boolean saveGameChanged = composer.i(fragment);
                    Object rememberedValue6 = composer.M();
                    if (saveGameChanged || rememberedValue6 == empty) {
                        // The arity argument 1 matches the single parameter in the descriptor,
                        // which is what lets the reference be used as a Function1.
                        ViewActionHandler saveGameAction = new ViewActionHandler(1, fragment, DashboardFragment.class, "onSaveCurrentGame", "onSaveCurrentGame(Ljava/lang/String;)V", 0, 6);
                        composer.g0(saveGameAction);
                        rememberedValue6 = saveGameAction;
                    }
                    KFunction saveGameRef = (KFunction) rememberedValue6;
                    composer.q(false);
                    Function1 saveGameLambda = (Function1) saveGameRef;
                    composer.W(-416334319);
                    boolean startRaceChanged = composer.i(fragment);
                    Object rememberedValue7 = composer.M();
                    if (startRaceChanged || rememberedValue7 == empty) {
                        ViewActionHandler startRaceAction = new ViewActionHandler(1, fragment, DashboardFragment.class, "onStartRace", "onStartRace(Ljava/util/Map;)V", 0, 7);
                        composer.g0(startRaceAction);
                        rememberedValue7 = startRaceAction;
                    }
                    KFunction startRaceRef = (KFunction) rememberedValue7;
                    composer.q(false);
                    Function1 startRaceLambda = (Function1) startRaceRef;
                    composer.W(-416332262);
                    boolean saveCustomChanged = composer.i(fragment);
                    Object rememberedValue8 = composer.M();
                    if (saveCustomChanged || rememberedValue8 == empty) {
                        ViewActionHandler saveCustomAction = new ViewActionHandler(1, fragment, DashboardFragment.class, "onSaveCustomDatabase", "onSaveCustomDatabase(Ljava/lang/String;)V", 0, 8);
                        composer.g0(saveCustomAction);
                        rememberedValue8 = saveCustomAction;
                    }
                    KFunction saveCustomRef = (KFunction) rememberedValue8;
                    composer.q(false);
                    Function1 saveCustomLambda = (Function1) saveCustomRef;
                    composer.W(-416329794);
                    boolean helpCustomChanged = composer.i(fragment);
                    Object rememberedValue9 = composer.M();
                    if (helpCustomChanged || rememberedValue9 == empty) {
                        DashboardActionRef helpAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "onOpenHelpCustomDatabase", "onOpenHelpCustomDatabase()V", 0, 10);
                        composer.g0(helpAction);
                        rememberedValue9 = helpAction;
                    }
                    KFunction helpCustomRef = (KFunction) rememberedValue9;
                    composer.q(false);
                    Function0 helpCustomLambda = (Function0) helpCustomRef;
                    composer.W(-416327534);
                    boolean showAdChanged = composer.i(fragment);
                    Object rememberedValue10 = composer.M();
                    if (showAdChanged || rememberedValue10 == empty) {
                        // This reference takes a DashScreenType, so the Function1 passed on for
                        // ads expects that enum as its argument.
                        ViewActionHandler showAdAction = new ViewActionHandler(1, fragment, DashboardFragment.class, "showAdReward", "showAdReward(Lcom/lannovo/biathlonheadcoach/data/enums/DashScreenType;)V", 0, 5);
                        composer.g0(showAdAction);
                        rememberedValue10 = showAdAction;
                    }
                    KFunction showAdRef = (KFunction) rememberedValue10;
                    composer.q(false);
                    Function1 showAdReward = (Function1) showAdRef;
                    composer.W(-416325417);
                    boolean prepareAdChanged = composer.i(fragment);
                    Object rememberedValue11 = composer.M();
                    if (prepareAdChanged || rememberedValue11 == empty) {
                        DashboardActionRef prepareAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "prepareRewardedAd", "prepareRewardedAd()V", 0, 5);
                        composer.g0(prepareAction);
                        rememberedValue11 = prepareAction;
                    }
                    KFunction prepareRef = (KFunction) rememberedValue11;
                    composer.q(false);
                    Function0 prepareAdLambda = (Function0) prepareRef;
                    composer.W(-416323176);
                    boolean dbNotInitializedChanged = composer.i(fragment);
                    Object rememberedValue12 = composer.M();
                    if (dbNotInitializedChanged || rememberedValue12 == empty) {
                        DashboardActionRef dbNotInitializedAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "onDbNotInitialized", "onDbNotInitialized()V", 0, 6);
                        composer.g0(dbNotInitializedAction);
                        rememberedValue12 = dbNotInitializedAction;
                    }
                    KFunction dbNotInitializedRef = (KFunction) rememberedValue12;
                    composer.q(false);
                    Function0 dbNotInitializedLambda = (Function0) dbNotInitializedRef;
                    composer.W(-416321199);
                    boolean gameResetChanged = composer.i(fragment);
                    Object rememberedValue13 = composer.M();
                    if (gameResetChanged || rememberedValue13 == empty) {
                        DashboardActionRef gameResetAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "onResetGame", "onResetGame()V", 0, 7);
                        composer.g0(gameResetAction);
                        rememberedValue13 = gameResetAction;
                    }
                    KFunction gameResetRef = (KFunction) rememberedValue13;
                    composer.q(false);
                    Function0 gameResetLambda = (Function0) gameResetRef;
                    composer.W(-416319241);
                    boolean dbUpdateChanged = composer.i(fragment);
                    Object rememberedValue14 = composer.M();
                    if (dbUpdateChanged || rememberedValue14 == empty) {
                        DashboardActionRef dbUpdateAction = new DashboardActionRef(0, fragment, DashboardFragment.class, "onUpgradeDatabase", "onUpgradeDatabase()V", 0, 8);
                        composer.g0(dbUpdateAction);
                        rememberedValue14 = dbUpdateAction;
                    }
                    KFunction dbUpdateRef = (KFunction) rememberedValue14;
                    composer.q(false);
                    // The argument order must follow GameScreen's parameters: null, the two
                    // LifecycleEvent lambdas, twelve fragment references, the composer and 0. Many
                    // of these share a type (Function0 or Function1), so swapping two of them
                    // still compiles but wires the wrong action.
                    PersonPanel.GameScreen(null, onFirst, onSecond, navigateLambda, generateLambda, restoreLambda, saveGameLambda, startRaceLambda, saveCustomLambda, helpCustomLambda, showAdReward, prepareAdLambda, dbNotInitializedLambda, gameResetLambda, (Function0) dbUpdateRef, composer, 0);
                }
                content = Unit.INSTANCE;
                break;
            case 1:
                S.p_2 composer2 = (S.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    N0.L_2 style = N0.L_2.d;
                    S0.l_2 defaultTheme = S0.l_2.g;
                    // Width and height of "0" use the same derived style. The resulting
                    // TextMeasureSize goes through Defaults.statsLocal.a to the caseIndex 0
                    // content.
                    float textWidthZero = AppUtils.measureTextWidth("0", N0.L_2.a(style, 0L, 0L, defaultTheme, null, 0L, 0L, null, 16777211), composer2);
                    float textHeightZero = AppUtils.measureTextHeight("0", N0.L_2.a(style, 0L, 0L, defaultTheme, null, 0L, 0L, null, 16777211), composer2);
                    TextMeasureSize measureSize = new TextMeasureSize(textWidthZero, textHeightZero);
                    S.d_2.a(Defaults.statsLocal.a(measureSize), a0.i.b(-728855972, new DashboardContent(viewModel, fragment, 0), composer2), composer2, 56);
                }
                content = Unit.INSTANCE;
                break;
            default:
                S.p_2 composer3 = (S.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.R();
                } else {
                    ThemeKt.AppTheme(false, a0.i.b(1307092380, new DashboardContent(viewModel, fragment, 1), composer3), composer3, 48);
                }
                content = Unit.INSTANCE;
        }
        return content;
    }

    public DashboardContent(CompetitionViewModel viewModel, DashboardFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
