package app.people;

import N0.TextAppearance;

import N8.Unit;

import S.Composer;
import S.ComposerCompanion;
import S.ComposerHelper;

import S0.ThemeColors;

import a0.ComposableLambdaFactory;

import b9.Function0;
import b9.Function2;

import com.lannovo.biathlonheadcoach.ui.stats.StatisticsFragment;

import ui.medals.MedalsUtils;

import h3.ContentContainer;

import app.ui.Defaults;
import app.ui.TextMeasureSize;

import app.coroutines.AppUtils;

import i9.KFunction;

import app.race.RaceCommandRef;

/**
 * One class serves three nested levels, chosen by variant. Variant 2 renders a container around
 * variant 1, which measures text and renders variant 0 inside.
 */
public final class StatisticsLambda implements Function2 {
    public final int variant;
    public final StatisticsFragment fragment;

    public StatisticsLambda(StatisticsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Must stay paired with the end(false) call below, or the composer's groups go
                    // out of balance.
                    composer.startReplaceGroup(-1576076207);
                    StatisticsFragment fragmentRef = this.fragment;
                    boolean changed = composer.changed(fragmentRef);
                    Object commandRef = composer.rememberedValue();
                    // The close-action reference is rebuilt only when the fragment changes or
                    // nothing has been remembered yet. Otherwise every recomposition sees the same
                    // reference.
                    if (changed || commandRef == ComposerCompanion.Empty) {
                        RaceCommandRef newRef = new RaceCommandRef(0, fragmentRef, StatisticsFragment.class, "onCloseView", "onCloseView()V", 0, 12);
                        composer.updateRememberedValue(newRef);
                        commandRef = newRef;
                    }
                    KFunction action = (KFunction) commandRef;
                    composer.end(false);
                    MedalsUtils.closeHeader((Function0) action, null, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextAppearance style = TextAppearance.DEFAULT;
                    ThemeColors weight = ThemeColors.accent;
                    // Width and height come from the same single-character string and the same
                    // style, so both describe one character cell.
                    String text = "0";
                    float width = AppUtils.measureTextWidth(text, TextAppearance.copy(style, 0L, 0L, weight, null, 0L, 0L, null, 16777211), composer2);
                    float height = AppUtils.measureTextHeight(text, TextAppearance.copy(style, 0L, 0L, weight, null, 0L, 0L, null, 16777211), composer2);
                    TextMeasureSize textMeasureSize = new TextMeasureSize(width, height);
                    ComposerHelper.provideLocal(Defaults.statsLocal.provides(textMeasureSize), ComposableLambdaFactory.create(1998511317, new StatisticsLambda(this.fragment, 0), composer2), composer2, 56);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ContentContainer.render(false, ComposableLambdaFactory.create(986105877, new StatisticsLambda(this.fragment, 1), composer3), composer3, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
