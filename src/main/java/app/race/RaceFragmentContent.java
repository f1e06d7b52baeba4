/*
 * Builds the Compose content for the race screen as three nested layers chosen by variant. The
 * outer layer applies the app theme and renders the middle layer. The middle layer measures the
 * bold digit "0", publishes that size through a composition local and renders the inner layer. The
 * inner layer remembers one handler per fragment action, each built on the same RaceFragment, and
 * hands them all to raceScreen. Every layer returns Unit and skips its work when the composer
 * reports that it may skip.
 */
package app.race;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.lannovo.biathlonheadcoach.theme.ThemeKt;
import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasure;
import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasureKt;
import com.lannovo.biathlonheadcoach.ui.common.TextMeasureAndFormatKt;
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RaceFragmentContent implements Function2 {
    /**
     * Fixed at construction. The nesting itself creates the instances with 1 and 0, so a caller
     * builds only the outer layer, by passing any value other than 0 or 1.
     */
    public final int variant;
    /**
     * Shared by all three layers: each layer passes it unchanged to the next, and every handler in
     * variant 0 is built on it.
     */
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
                Composer composer = (Composer) obj;
                // The low two bits of the second argument are the change flags Compose passes to a
                // content lambda. A value of 2 while the composer is skipping means nothing
                // changed, so the whole group is skipped. For example, 6 gives 6 & 3 = 2 and
                // skips, while 1 gives 1 and composes.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each callback below is stored once and rebuilt only when the check on
                    // raceFragment reports a change or the stored slot equals the empty marker, so a new
                    // fragment never keeps the old fragment's handlers.
                    final RaceFragment raceFragment = this.fragment;
                    // Each remembered handler sits in its own replace group with a distinct key.
                    // rememberedValue reads slots by position, so removing or reordering these
                    // groups would hand a stored handler to the wrong parameter.
                    composer.startReplaceGroup(98781288);
                    // changedInstance is true when the fragment is a different object from the one
                    // recorded at this spot in the previous composition.
                    boolean changed = composer.changedInstance(raceFragment);
                    Object remembered = composer.rememberedValue();
                    // Composer.Empty is the marker a slot holds before its first write, so this
                    // comparison is true on the first composition.
                    Object composeMeasure = Composer.Companion.getEmpty();
                    if (changed || remembered == composeMeasure) {
                        // The argument is forwarded without a cast, so onReturnToDashboard
                        // receives whatever raceScreen passes.
                        remembered = (Function1) result -> { raceFragment.onReturnToDashboard(result); return Unit.INSTANCE; };
                        composer.updateRememberedValue(remembered);
                    }
                    final Function1 callback = (Function1) remembered;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(98783490);
                    boolean changed2 = composer.changedInstance(raceFragment);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == composeMeasure) {
                        // The second handler is a RaceFinishAction over the same fragment with 1
                        // as its second argument, rather than a lambda.
                        remembered2 = new RaceFinishAction(raceFragment, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    final Function0 function0 = (Function0) remembered2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(98785568);
                    boolean changed3 = composer.changedInstance(raceFragment);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == composeMeasure) {
                                                // prepareInterAd and onRaceFailed take no arguments,
                                                // so both are wrapped as Function0 handlers.
                                                Function0 functionReference = () -> { raceFragment.prepareInterAd(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(functionReference);
                        remembered3 = functionReference;
                    }
                    Object kFunction = remembered3;
                    composer.endReplaceGroup();
                    Function0 function02 = (Function0) kFunction;
                    composer.startReplaceGroup(98787518);
                    boolean changed4 = composer.changedInstance(raceFragment);
                    Object remembered4 = composer.rememberedValue();
                    if (changed4 || remembered4 == composeMeasure) {
                        Function0 functionReference2 = () -> { raceFragment.onRaceFailed(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(functionReference2);
                        remembered4 = functionReference2;
                    }
                    Object kFunction2 = remembered4;
                    composer.endReplaceGroup();
                    Function0 function03 = (Function0) kFunction2;
                    composer.startReplaceGroup(98789505);
                    boolean changed5 = composer.changedInstance(raceFragment);
                    Object remembered5 = composer.rememberedValue();
                    if (changed5 || remembered5 == composeMeasure) {
                        // The shot and stadium handlers cast their argument to Number and pass
                        // intValue. A boxed Long 3 therefore arrives as 3, while a non-numeric
                        // value throws ClassCastException.
                        Function1 viewActionHandler = value -> { raceFragment.playCorrectShot(((Number) value).intValue()); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler);
                        remembered5 = viewActionHandler;
                    }
                    Object kFunction3 = remembered5;
                    composer.endReplaceGroup();
                    Function1 callback2 = (Function1) kFunction3;
                    composer.startReplaceGroup(98791552);
                    boolean changed6 = composer.changedInstance(raceFragment);
                    Object remembered6 = composer.rememberedValue();
                    if (changed6 || remembered6 == composeMeasure) {
                        Function1 viewActionHandler2 = value -> { raceFragment.playFailedShot(((Number) value).intValue()); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler2);
                        remembered6 = viewActionHandler2;
                    }
                    Object kFunction4 = remembered6;
                    composer.endReplaceGroup();
                    Function1 callback3 = (Function1) kFunction4;
                    composer.startReplaceGroup(98793370);
                    boolean changed7 = composer.changedInstance(raceFragment);
                    Object remembered7 = composer.rememberedValue();
                    if (changed7 || remembered7 == composeMeasure) {
                        Function1 viewActionHandler3 = value -> { raceFragment.playShot(((Number) value).intValue()); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler3);
                        remembered7 = viewActionHandler3;
                    }
                    Object kFunction5 = remembered7;
                    composer.endReplaceGroup();
                    Function1 callback4 = (Function1) kFunction5;
                    composer.startReplaceGroup(98795365);
                    boolean changed8 = composer.changedInstance(raceFragment);
                    Object remembered8 = composer.rememberedValue();
                    if (changed8 || remembered8 == composeMeasure) {
                        Function1 viewActionHandler4 = value -> { raceFragment.playStadiumDistance(((Number) value).intValue()); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler4);
                        remembered8 = viewActionHandler4;
                    }
                    Object kFunction6 = remembered8;
                    composer.endReplaceGroup();
                    Function1 callback5 = (Function1) kFunction6;
                    composer.startReplaceGroup(98797701);
                    boolean changed9 = composer.changedInstance(raceFragment);
                    Object remembered9 = composer.rememberedValue();
                    if (changed9 || remembered9 == composeMeasure) {
                        Function1 viewActionHandler5 = value -> { raceFragment.playStadiumShooting(((Number) value).intValue()); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler5);
                        remembered9 = viewActionHandler5;
                    }
                    Object kFunction7 = remembered9;
                    composer.endReplaceGroup();
                    Function1 callback6 = (Function1) kFunction7;
                    composer.startReplaceGroup(98800037);
                    boolean changed10 = composer.changedInstance(raceFragment);
                    Object remembered10 = composer.rememberedValue();
                    if (changed10 || remembered10 == composeMeasure) {
                        // The volume and speed handlers cast straight to Double, so raceScreen
                        // must pass Double values: 0.5 works, while a boxed Integer 1 throws
                        // ClassCastException.
                        Function1 viewActionHandler6 = value -> { raceFragment.onChangeSoundVolume((Double) value); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler6);
                        remembered10 = viewActionHandler6;
                    }
                    Object kFunction8 = remembered10;
                    composer.endReplaceGroup();
                    Function1 callback7 = (Function1) kFunction8;
                    composer.startReplaceGroup(98802505);
                    boolean changed11 = composer.changedInstance(raceFragment);
                    Object remembered11 = composer.rememberedValue();
                    if (changed11 || remembered11 == composeMeasure) {
                        Function1 viewActionHandler7 = value -> { raceFragment.onChangeSpeedSimulation((Double) value); return Unit.INSTANCE; };
                        composer.updateRememberedValue(viewActionHandler7);
                        remembered11 = viewActionHandler7;
                    }
                    Object kFunction9 = remembered11;
                    composer.endReplaceGroup();
                    // Handlers are passed by position, in the order they were remembered. Several
                    // share the Function1 or Function0 type, so swapping two of them still
                    // compiles but routes calls to the wrong fragment method. The trailing null
                    // and both zeros fill the remaining parameters.
                    RaceScreenKt.raceScreen(callback, function0, function02, function03, callback2, callback3, callback4, callback5, callback6, callback7, (Function1) kFunction9, null, composer, 0, 0);
                }
                // Unit is returned whether the group was skipped or composed.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Variant 1 uses the same skip test, so a skipped pass neither measures the digit
                // again nor provides its size again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The digit is measured in the default text style, with only the weight
                    // changed to bold.
                    TextStyle textStyle = TextStyle.Companion.getDefault();
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    // The fragment is read once here and passed into the new variant 0 instance
                    // built below.
                    RaceFragment raceFragment2 = this.fragment;
                    // Width and height come from two separate measurements of the single character
                    // "0" with identical style arguments, so together they give the size of one
                    // digit.
                    float width = TextMeasureAndFormatKt.measureTextWidth("0", N0.L_2.a(textStyle, 0L, 0L, fontWeight, null, 0L, 0L, null, 16777211), composer2, 0);
                    float height = TextMeasureAndFormatKt.measureTextHeight("0", N0.L_2.a(textStyle, 0L, 0L, fontWeight, null, 0L, 0L, null, 16777211), composer2, 0);
                    // Width is the first argument and height the second; swapping them would pass
                    // the digit height as the width.
                    final CommonTextMeasure textMeasureSize = CommonTextMeasureKt.commonTextMeasureOf(width, height);
                    // The measured size is provided to the variant 0 content through
                    // LocalCommonTextMeasures, so every child reads one shared digit size.
                    CompositionLocalKt.CompositionLocalProvider(CommonTextMeasureKt.getLocalCommonTextMeasures().provides(textMeasureSize), (Function2) ComposableLambdaKt.rememberComposableLambda(-543363101, true, new RaceFragmentContent(raceFragment2, 0), composer2, 54), composer2, 56);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // When this outer layer is skipped, the theme and both inner layers are left as
                // they were.
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The theme gets false as its first argument and variant 1 as its content.
                    ThemeKt.BiathlonHeadCoachTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(691518627, true, new RaceFragmentContent(this.fragment, 1), composer3, 54), composer3, 48, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
