/*
 * Adapts a captured set of race screen suppliers and click callbacks to a two-argument composable
 * call, by forwarding them to AppUtils.raceScreenLayout. The object holds twenty Function0
 * suppliers and nine Function1 callbacks and has no mutable state. The constructor fills the
 * fields once, and every invoke forwards the same references, so what reaches the layout changes
 * only through what the suppliers return when called.
 */
package app.race;

import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RaceScreenLayout implements Function2 {
    public final Function0 $adLoaded;
    public final Function0 $adProvider;
    public final Function0 $finishRace;
    public final Function0 $gapProvider;
    public final Function0 $headerProvider;
    public final Function0 $lapProvider;
    public final Function1 $onFlagClick;
    public final Function1 $onMedalClick;
    public final Function1 $onRankClick;
    public final Function1 $onResetClick;
    public final Function1 $onSpeedClick;
    public final Function1 $onStartClick;
    public final Function1 $onStopClick;
    public final Function1 $onTempClick;
    public final Function1 $onVolumeClick;
    public final Function0 $penaltyProvider;
    public final Function0 $pitProvider;
    public final Function0 $positionProvider;
    public final Function0 $rankProvider;
    public final Function0 $teamNameProvider;
    public final Function0 $teamRankProvider;
    public final Function0 $timeProvider;
    public final Function0 $totalDistanceProvider;
    public final Function0 $totalHitProvider;
    public final Function0 $totalShotProvider;
    public final Function0 $totalSpeedProvider;
    public final Function0 $trackProvider;
    public final Function0 $weatherProvider;
    public final Function0 $windProvider;

    /**
     * Callbacks are interleaved with suppliers in the parameter list: the eighth parameter becomes
     * $onRankClick and the fourteenth $onFlagClick. A call site must match each position exactly,
     * because mixing up two Function0 or two Function1 arguments still compiles.
     */
    public RaceScreenLayout(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 callback, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function1 callback2, Function0 function013, Function0 function014, Function0 function015, Function0 function016, Function0 function017, Function1 callback3, Function0 function018, Function1 callback4, Function1 callback5, Function1 callback6, Function1 callback7, Function1 callback8, Function1 callback9, Function0 function019, Function0 function020, int i) {
        this.$headerProvider = function0;
        this.$timeProvider = function02;
        this.$totalDistanceProvider = function03;
        this.$totalSpeedProvider = function04;
        this.$totalShotProvider = function05;
        this.$totalHitProvider = function06;
        this.$teamRankProvider = function07;
        this.$onRankClick = callback;
        this.$teamNameProvider = function08;
        this.$rankProvider = function09;
        this.$lapProvider = function010;
        this.$pitProvider = function011;
        this.$penaltyProvider = function012;
        this.$onFlagClick = callback2;
        this.$adLoaded = function013;
        this.$positionProvider = function014;
        this.$gapProvider = function015;
        this.$trackProvider = function016;
        this.$weatherProvider = function017;
        this.$onTempClick = callback3;
        this.$windProvider = function018;
        // Parameters 22 to 27 are Function1 callbacks in a row, from $onMedalClick to
        // $onResetClick, and their relative order is the only thing that tells them apart.
        this.$onMedalClick = callback4;
        this.$onVolumeClick = callback5;
        this.$onSpeedClick = callback6;
        this.$onStartClick = callback7;
        this.$onStopClick = callback8;
        this.$onResetClick = callback9;
        this.$adProvider = function019;
        this.$finishRace = function020;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only an S.p_2 is accepted as the composer; another type fails with ClassCastException.
        S.p_2 composer = (S.p_2) obj;
        // The incoming second argument is ignored. S.d_2.Q(7) supplies the int passed on, a
        // different argument from the one RaceOverlayContent uses.
        int changed = S.d_2.Q(7);
        Function0 function0 = this.$adProvider;
        Function0 function02 = this.$finishRace;
        // Forwarding follows constructor order, with the composer and that int appended after the
        // last supplier.
        AppUtils.raceScreenLayout(this.$headerProvider, this.$timeProvider, this.$totalDistanceProvider, this.$totalSpeedProvider, this.$totalShotProvider, this.$totalHitProvider, this.$teamRankProvider, this.$onRankClick, this.$teamNameProvider, this.$rankProvider, this.$lapProvider, this.$pitProvider, this.$penaltyProvider, this.$onFlagClick, this.$adLoaded, this.$positionProvider, this.$gapProvider, this.$trackProvider, this.$weatherProvider, this.$onTempClick, this.$windProvider, this.$onMedalClick, this.$onVolumeClick, this.$onSpeedClick, this.$onStartClick, this.$onStopClick, this.$onResetClick, function0, function02, composer, changed);
        return Unit.INSTANCE;
    }
}
