/*
 * Wraps one MainActivity method as a no-argument function, with the method chosen by kind.
 */
package app.inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.lannovo.biathlonheadcoach.MainActivity;

public final class MainActivityAction implements Function0 {
    public final int kind;
    public final MainActivity this$0;

    public MainActivityAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.this$0;
        // Kind 0 shows the rewarded ad, 1 shows the interstitial ad and 2 prepares the rewarded
        // ad. Every other value, negative ones included, falls through to checkDestination.
        switch (this.kind) {
            case 0:
                MainActivity.Companion companion = MainActivity.Companion;
                mainActivity.showRewardedAd();
                return unit;
            case 1:
                MainActivity.Companion companion2 = MainActivity.Companion;
                mainActivity.showInterstitialAd();
                return unit;
            case 2:
                MainActivity.Companion companion3 = MainActivity.Companion;
                mainActivity.prepareRewarded();
                return unit;
            default:
                MainActivity.Companion companion4 = MainActivity.Companion;
                mainActivity.checkDestination();
                return unit;
        }
    }
}
