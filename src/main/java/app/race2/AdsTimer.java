/*
 * Counts down one ad wait and reacts on each tick and at the end, reading and clearing the static
 * flags in AdsManager. In mode 0 each tick checks whether the ad selected by pendingState has
 * loaded. Once it has, the timer cancels itself, clears the pending and running flags, and then
 * either invokes the ready callback or marks the ad as waiting for one. While the ad is still
 * missing, each tick publishes the seconds left to loadingSeconds, and the finish reports the
 * missed ad as an event. In other modes the finish drops a rewarded ad that was never shown and
 * reports that.
 */
package app.race2;

import android.os.CountDownTimer;
import android.util.Log;

import com.yandex.mobile.ads.rewarded.RewardedAd;

import analytics.Analytics;
import app.inject.ConsentCallback;
import app.inject.MainActivityAction;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Timer used by {@link AdsManager}: mode 0 waits for a pending ad to load,
 * any other mode gives up on a rewarded ad that was not shown in time.
 */
public final class AdsTimer extends CountDownTimer {
    /**
     * AdsManager.startWaitTimer passes 0; every other value takes the default branches of onTick
     * and onFinish.
     */
    public final int mode;

    public AdsTimer(long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.mode = mode;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0: {
                Log.d("Yandex", "Check ads loading");
                // pendingState 1 waits for the rewarded (coin) ad and 2 for the interstitial
                // (finish) ad; it is reset to 0 once that ad is served.
                if (AdsManager.pendingState == 1 && AdsManager.rewardedAd != null) {
                    AdsManager.coinAdPending = false;
                    AdsManager.timerRunning = false;
                    // Cancelling here stops further ticks and keeps onFinish from firing, so no
                    // nocoinad event follows an ad that did arrive.
                    this.cancel();
                    // Marks the rewarded ad as due to be shown; the other timer mode checks this
                    // flag.
                    AdsManager.rewardPending = true;
                    MainActivityAction coinAction = AdsManager.onCoinAdReady;
                    if (coinAction != null) {
                        coinAction.invoke();
                        AdsManager.coinAdWaiting = false;
                    } else {
                        // With no listener attached yet, this flag records that a ready ad still
                        // has to be offered.
                        AdsManager.coinAdWaiting = true;
                    }

                    AdsManager.pendingState = 0;
                } else if (AdsManager.pendingState == 2 && AdsManager.interstitialAd != null) {
                    AdsManager.finishAdPending = false;
                    AdsManager.timerRunning = false;
                    this.cancel();
                    MainActivityAction finishAction = AdsManager.onFinishAdReady;
                    if (finishAction != null) {
                        finishAction.invoke();
                        AdsManager.finishAdWaiting = false;
                    } else {
                        AdsManager.finishAdWaiting = true;
                    }

                    AdsManager.pendingState = 0;
                } else {
                    Log.d("Yandex", "Ads still not loaded");
                    // Publish the remaining wait time in seconds
                    MutableStateFlow flow = AdsManager.loadingSeconds;

                    Object current;
                    // Compare-and-set retries if another writer changed the value in between. For
                    // example, 44,300 ms left publishes 44, because the integer division
                    // truncates.
                    do {
                        current = flow.getValue();
                    } while (!flow.compareAndSet(current, (int) (millisUntilFinished / 1000L)));
                }
                break;
            } default: {
                Long shownTime = AdsManager.lastShownTime;
                // In the other mode, the timer stops as soon as rewardPending is cleared, so
                // onFinish cannot report an ad that was shown as not shown.
                if (!AdsManager.rewardPending) {
                    this.cancel();
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0: {
                Log.d("Yandex", "Ads timer finished");
                AdsManager.timerRunning = false;
                int state = AdsManager.pendingState;
                if (state == 1) {
                    // Delivers the event the same way AdsManager.dispatchEvent does: the callback
                    // if one is set, otherwise the queue.
                    ConsentCallback callback = AdsManager.eventCallback;
                    if (callback != null) {
                        callback.invoke("nocoinad");
                    } else {
                        AdsManager.pendingEvents.add("nocoinad");
                    }

                    AdsManager.coinAdPending = false;
                } else if (state == 2) {
                    // The event sent depends on pendingAction; any other value sends nothing but
                    // still clears the flags below.
                    if (AdsManager.pendingAction.equals("Finish")) {
                        ConsentCallback callback = AdsManager.eventCallback;
                        if (callback != null) {
                            callback.invoke("finish");
                        } else {
                            AdsManager.pendingEvents.add("finish");
                        }
                    } else if (AdsManager.pendingAction.equals("StartRace")) {
                        ConsentCallback callback = AdsManager.eventCallback;
                        if (callback != null) {
                            callback.invoke("start");
                        } else {
                            AdsManager.pendingEvents.add("start");
                        }
                    }

                    AdsManager.finishAdPending = false;
                }

                AdsManager.pendingState = 0;
                break;
            } default: {
                // Acts only if the reward is still pending when time runs out.
                if (AdsManager.rewardPending) {
                    RewardedAd ad = AdsManager.rewardedAd;
                    if (ad != null) {
                        // Clearing the listener before dropping the ad detaches the app's handlers
                        // from it.
                        ad.setAdEventListener(null);
                    }

                    AdsManager.rewardedAd = null;
                    Log.d("Yandex", "onRewardedNotShown");
                    AdsManager.rewardPending = false;
                    AdsManager.lastShownTime = null;
                    AdsManager.dispatchEvent("halavaad");
                    Analytics.getInstance().logEvent(null, "ad_not_shown");
                }
            }
        }
    }
}
