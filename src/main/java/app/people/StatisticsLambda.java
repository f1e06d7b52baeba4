/*
 * Builds the statistics screen's composable content as three nested layers chosen by the variant.
 * The default variant wraps everything in the app theme and supplies variant 1 as its content.
 * Variant 1 measures the text "0", publishes that size through LocalCommonTextMeasures, and
 * supplies variant 0. Variant 0 shows the statistics view with a close action that calls the
 * fragment's onCloseView. The fragment reference is the only state, handed unchanged from layer to
 * layer.
 */
package app.people;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.lannovo.biathlonheadcoach.ui.stats.StatisticsFragment;

import com.lannovo.biathlonheadcoach.ui.stats.StatisticsUiKt;

import com.lannovo.biathlonheadcoach.theme.ThemeKt;

import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasureKt;
import com.lannovo.biathlonheadcoach.ui.common.CommonTextMeasure;

import com.lannovo.biathlonheadcoach.ui.common.TextMeasureAndFormatKt;

public final class StatisticsLambda implements Function2 {
    public final int variant;
    public final StatisticsFragment fragment;

    public StatisticsLambda(StatisticsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 mean no input changed; only then, and only while the
                // composer is skipping, is the body skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Must stay paired with the endReplaceGroup call below, or the composer's groups go
                    // out of balance.
                    composer.startReplaceGroup(-1576076207);
                    StatisticsFragment fragmentRef = this.fragment;
                    // The cached lambda is rebuilt only when the fragment differs from the last
                    // composition or nothing is cached yet (the Empty sentinel). Recompositions
                    // therefore reuse one Function0 instance.
                    boolean changed = composer.changed(fragmentRef);
                    Object commandRef = composer.rememberedValue();
                    if (changed || commandRef == Composer.Companion.getEmpty()) {
                        Function0 newRef = () -> { fragmentRef.onCloseView(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(newRef);
                        commandRef = newRef;
                    }
                    Function0 action = (Function0) commandRef;
                    composer.endReplaceGroup();
                    // The screen with its own ViewModel (the null model and default bit 2 take viewModel()).
                    StatisticsUiKt.MainStatisticsViewWithModel((Function0) action, null, composer, 0, 2);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextStyle style = TextStyle.Companion.getDefault();
                    FontWeight weight = FontWeight.Companion.getBold();
                    String text = "0";
                    // Width and height are measured with the same style arguments, so both
                    // describe the same text.
                    float width = TextMeasureAndFormatKt.measureTextWidth(text, N0.L_2.a(style, 0L, 0L, weight, null, 0L, 0L, null, 16777211), composer2, 0);
                    float height = TextMeasureAndFormatKt.measureTextHeight(text, N0.L_2.a(style, 0L, 0L, weight, null, 0L, 0L, null, 16777211), composer2, 0);
                    CommonTextMeasure textMeasureSize = CommonTextMeasureKt.commonTextMeasureOf(width, height);
                    // The content is a remembered variant-0 lambda over the same fragment, and the
                    // provided measure is visible to everything inside it.
                    CompositionLocalKt.CompositionLocalProvider(CommonTextMeasureKt.getLocalCommonTextMeasures().provides(textMeasureSize), (Function2) ComposableLambdaKt.rememberComposableLambda(1998511317, true, new StatisticsLambda(this.fragment, 0), composer2, 54), composer2, 56);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // false is the theme's first argument. The content is a remembered variant-1
                    // lambda, making this branch the outermost of the three layers.
                    ThemeKt.BiathlonHeadCoachTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(986105877, true, new StatisticsLambda(this.fragment, 1), composer3, 54), composer3, 48, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
