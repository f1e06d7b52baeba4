/*
 * Adapts a captured set of race overlay suppliers and callbacks to a two-argument composable call,
 * by forwarding them all to AppUtils.raceOverlayContent. The constructor stores each argument in a
 * field, and invoke passes them on in the same order, with the composer taken from the first
 * argument.
 */
package app.race;

import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RaceOverlayContent implements Function2 {
    public final Function0 $extraProvider;
    public final Function0 $footerProvider;
    public final Function0 $gapProvider;
    public final Function0 $hitsProvider;
    public final Function0 $headerProvider;
    public final boolean $isPaused;
    public final Function0 $lapProvider;
    public final Function1 $onPauseClick;
    public final Function1 $onShotClick;
    public final Function0 $pacingProvider;
    public final Function0 $progressProvider;
    public final Function0 $rangeProvider;
    public final Function0 $rankProvider;
    public final Function0 $scoreProvider;
    public final Function0 $targetProvider;
    public final Function0 $timeProvider;

    /**
     * Parameter position, not field declaration order, decides each field's role. For example, the
     * third parameter, a Function1, becomes $onShotClick, and the fourteenth, a boolean, becomes
     * $isPaused.
     */
    public RaceOverlayContent(Function0 function0, Function0 function02, Function1 callback, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function1 callback2, Function0 function09, Function0 function010, Function0 function011, boolean z, Function0 function013, Function0 function014, int i) {
        this.$scoreProvider = function0;
        this.$hitsProvider = function02;
        this.$onShotClick = callback;
        this.$headerProvider = function03;
        this.$targetProvider = function04;
        this.$rangeProvider = function05;
        this.$pacingProvider = function06;
        this.$lapProvider = function07;
        this.$timeProvider = function08;
        this.$onPauseClick = callback2;
        this.$rankProvider = function09;
        this.$gapProvider = function010;
        this.$progressProvider = function011;
        this.$isPaused = z;
        this.$extraProvider = function013;
        this.$footerProvider = function014;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an S.p_2; any other composer type throws ClassCastException
        // here.
        S.p_2 composer = (S.p_2) obj;
        // The second argument is not read; the int passed on comes from S.d_2.Q(1) instead.
        int changed = S.d_2.Q(1);
        Function0 function0 = this.$extraProvider;
        Function0 function02 = this.$footerProvider;
        // Arguments keep the constructor's order, so a new overlay parameter must be added at the
        // same position in both places.
        AppUtils.raceOverlayContent(this.$scoreProvider, this.$hitsProvider, this.$onShotClick, this.$headerProvider, this.$targetProvider, this.$rangeProvider, this.$pacingProvider, this.$lapProvider, this.$timeProvider, this.$onPauseClick, this.$rankProvider, this.$gapProvider, this.$progressProvider, this.$isPaused, function0, function02, composer, changed);
        return Unit.INSTANCE;
    }
}
