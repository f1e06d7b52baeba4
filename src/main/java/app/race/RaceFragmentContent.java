package app.race;

import com.lannovo.biathlonheadcoach.ui.race.RaceFragment;

import app.actions.FragmentCallback;
import app.coroutines.AppUtils;
import app.theme.Theme;
import app.ui.Defaults;
import app.ui.TextMeasureSize;
import app.ui.callbacks.ViewActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * One class serves three nested levels: the default variant wraps variant 1 in AppTheme, variant 1
 * wraps variant 0 in the measured text size, and variant 0 builds the race screen.
 */
public final class RaceFragmentContent implements Function2 {
    public final int variant;
    public final RaceFragment fragment;

    public RaceFragmentContent(RaceFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 builds the race screen, 1 provides the measured text size around it, any other value wraps that in the app theme
        switch (this.variant) {
            case 0:
                S.p_2 composer = (S.p_2) obj;
                // When the low two bits of the flags equal 2 and D() holds, only R() runs and the
                // screen is not rebuilt.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    // Each callback below is stored once and rebuilt only when the check on
                    // raceFragment reports a change or the stored slot equals S.l_2.a, so a new
                    // fragment never keeps the old fragment's handlers.
                    final RaceFragment raceFragment = this.fragment;
                    // Every W(...) here is closed by q(false) before the next one starts; keep
                    // that pairing when adding a callback.
                    composer.W(98781288);
                    boolean changed = composer.i(raceFragment);
                    Object remembered = composer.M();
                    S.T_2 composeMeasure = S.l_2.a;
                    if (changed || remembered == composeMeasure) {
                        remembered = new FragmentCallback(raceFragment, 6);
                        composer.g0(remembered);
                    }
                    final Function1 callback = (Function1) remembered;
                    composer.q(false);
                    composer.W(98783490);
                    boolean changed2 = composer.i(raceFragment);
                    Object remembered2 = composer.M();
                    if (changed2 || remembered2 == composeMeasure) {
                        remembered2 = new RaceFinishAction(raceFragment, 1);
                        composer.g0(remembered2);
                    }
                    final Function0 function0 = (Function0) remembered2;
                    composer.q(false);
                    composer.W(98785568);
                    boolean changed3 = composer.i(raceFragment);
                    Object remembered3 = composer.M();
                    if (changed3 || remembered3 == composeMeasure) {
                        // The name and signature strings describe the RaceFragment method this
                        // reference stands for; keep them in step if that method is renamed.
                        FunctionReferenceAdapter functionReference = new FunctionReferenceAdapter(0, raceFragment, RaceFragment.class, "prepareInterAd", "prepareInterAd()V", 0, 0);
                        composer.g0(functionReference);
                        remembered3 = functionReference;
                    }
                    KFunction kFunction = (KFunction) remembered3;
                    composer.q(false);
                    Function0 function02 = (Function0) kFunction;
                    composer.W(98787518);
                    boolean changed4 = composer.i(raceFragment);
                    Object remembered4 = composer.M();
                    if (changed4 || remembered4 == composeMeasure) {
                        FunctionReferenceAdapter functionReference2 = new FunctionReferenceAdapter(0, raceFragment, RaceFragment.class, "onRaceFailed", "onRaceFailed()V", 0, 1);
                        composer.g0(functionReference2);
                        remembered4 = functionReference2;
                    }
                    KFunction kFunction2 = (KFunction) remembered4;
                    composer.q(false);
                    Function0 function03 = (Function0) kFunction2;
                    composer.W(98789505);
                    boolean changed5 = composer.i(raceFragment);
                    Object remembered5 = composer.M();
                    if (changed5 || remembered5 == composeMeasure) {
                        ViewActionHandler viewActionHandler = new ViewActionHandler(1, raceFragment, RaceFragment.class, "playCorrectShot", "playCorrectShot(I)V", 0, 18);
                        composer.g0(viewActionHandler);
                        remembered5 = viewActionHandler;
                    }
                    KFunction kFunction3 = (KFunction) remembered5;
                    composer.q(false);
                    Function1 callback2 = (Function1) kFunction3;
                    composer.W(98791552);
                    boolean changed6 = composer.i(raceFragment);
                    Object remembered6 = composer.M();
                    if (changed6 || remembered6 == composeMeasure) {
                        ViewActionHandler viewActionHandler2 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "playFailedShot", "playFailedShot(I)V", 0, 19);
                        composer.g0(viewActionHandler2);
                        remembered6 = viewActionHandler2;
                    }
                    KFunction kFunction4 = (KFunction) remembered6;
                    composer.q(false);
                    Function1 callback3 = (Function1) kFunction4;
                    composer.W(98793370);
                    boolean changed7 = composer.i(raceFragment);
                    Object remembered7 = composer.M();
                    if (changed7 || remembered7 == composeMeasure) {
                        ViewActionHandler viewActionHandler3 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "playShot", "playShot(I)V", 0, 20);
                        composer.g0(viewActionHandler3);
                        remembered7 = viewActionHandler3;
                    }
                    KFunction kFunction5 = (KFunction) remembered7;
                    composer.q(false);
                    Function1 callback4 = (Function1) kFunction5;
                    composer.W(98795365);
                    boolean changed8 = composer.i(raceFragment);
                    Object remembered8 = composer.M();
                    if (changed8 || remembered8 == composeMeasure) {
                        ViewActionHandler viewActionHandler4 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "playStadiumDistance", "playStadiumDistance(I)V", 0, 21);
                        composer.g0(viewActionHandler4);
                        remembered8 = viewActionHandler4;
                    }
                    KFunction kFunction6 = (KFunction) remembered8;
                    composer.q(false);
                    Function1 callback5 = (Function1) kFunction6;
                    composer.W(98797701);
                    boolean changed9 = composer.i(raceFragment);
                    Object remembered9 = composer.M();
                    if (changed9 || remembered9 == composeMeasure) {
                        ViewActionHandler viewActionHandler5 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "playStadiumShooting", "playStadiumShooting(I)V", 0, 22);
                        composer.g0(viewActionHandler5);
                        remembered9 = viewActionHandler5;
                    }
                    KFunction kFunction7 = (KFunction) remembered9;
                    composer.q(false);
                    Function1 callback6 = (Function1) kFunction7;
                    composer.W(98800037);
                    boolean changed10 = composer.i(raceFragment);
                    Object remembered10 = composer.M();
                    if (changed10 || remembered10 == composeMeasure) {
                        ViewActionHandler viewActionHandler6 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "onChangeSoundVolume", "onChangeSoundVolume(Ljava/lang/Double;)V", 0, 16);
                        composer.g0(viewActionHandler6);
                        remembered10 = viewActionHandler6;
                    }
                    KFunction kFunction8 = (KFunction) remembered10;
                    composer.q(false);
                    Function1 callback7 = (Function1) kFunction8;
                    composer.W(98802505);
                    boolean changed11 = composer.i(raceFragment);
                    Object remembered11 = composer.M();
                    if (changed11 || remembered11 == composeMeasure) {
                        ViewActionHandler viewActionHandler7 = new ViewActionHandler(1, raceFragment, RaceFragment.class, "onChangeSpeedSimulation", "onChangeSpeedSimulation(Ljava/lang/Double;)V", 0, 17);
                        composer.g0(viewActionHandler7);
                        remembered11 = viewActionHandler7;
                    }
                    KFunction kFunction9 = (KFunction) remembered11;
                    composer.q(false);
                    // Arguments are positional and many share the type Function1, so reordering
                    // them still compiles but wires sounds and settings to the wrong handlers.
                    AppUtils.raceScreen(callback, function0, function02, function03, callback2, callback3, callback4, callback5, callback6, callback7, (Function1) kFunction9, null, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                S.p_2 composer2 = (S.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    N0.L_2 textStyle = N0.L_2.d;
                    S0.l_2 fontWeight = S0.l_2.g;
                    RaceFragment raceFragment2 = this.fragment;
                    // Width and height both come from the digit "0" in the same derived style, so
                    // they describe one glyph.
                    float width = AppUtils.measureTextWidth("0", N0.L_2.a(textStyle, 0L, 0L, fontWeight, null, 0L, 0L, null, 16777211), composer2);
                    float height = AppUtils.measureTextHeight("0", N0.L_2.a(textStyle, 0L, 0L, fontWeight, null, 0L, 0L, null, 16777211), composer2);
                    final TextMeasureSize textMeasureSize = new TextMeasureSize(width, height);
                    // The measured size is provided to the variant 0 content through
                    // Defaults.localTextMeasureSize, so every child reads one shared digit size.
                    S.d_2.a(Defaults.localTextMeasureSize.a(textMeasureSize), a0.i.b(-543363101, new RaceFragmentContent(raceFragment2, 0), composer2), composer2, 56);
                }
                return Unit.INSTANCE;
            default:
                S.p_2 composer3 = (S.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.R();
                } else {
                    // AppTheme gets false as its first argument and variant 1 as its content.
                    Theme.AppTheme(false, a0.i.b(691518627, new RaceFragmentContent(this.fragment, 1), composer3), composer3, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
