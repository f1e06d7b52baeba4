package app.race2;

import android.os.CountDownTimer;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.ArrayList;

import app.inject.ConsentCallback;
import app.inject.MainActivityAction;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Shared state of the Yandex interstitial and rewarded ads.
 */
public abstract class AdsManager {

    /* ── Loaded ad objects ───────────────────────────────────────── */
    public static RewardedAd rewardedAd;
    public static InterstitialAd interstitialAd;

    /* ── Ad lifecycle flags ──────────────────────────────────────── */
    public static boolean active;

    public static boolean enabled;

    /**
     * 0 means nothing pending, 1 a rewarded coin ad, 2 an interstitial finish ad; AdsTimer resets
     * it to 0.
     */
    public static int pendingState;

    public static boolean rewardPending;

    /**
     * Set when the shown rewarded ad came from the liftoff network, which counts a shorter view.
     */
    public static boolean liftoffImpression;

    public static boolean interstitialReady;

    public static boolean paused;

    public static boolean preloaded;

    public static boolean loading;

    public static int retries;

    /* ── UI callbacks ────────────────────────────────────────────── */
    public static MainActivityAction onRewardedShown;
    public static MainActivityAction onInterstitialShown;
    public static ConsentCallback eventCallback;
    public static MainActivityAction onCoinAdReady;
    public static MainActivityAction onFinishAdReady;
    public static String pendingAction;

    /* ── Pending-show flags ──────────────────────────────────────── */
    public static boolean coinAdPending;
    public static boolean finishAdPending;
    public static boolean coinAdWaiting;
    public static boolean finishAdWaiting;

    /* ── Timers ──────────────────────────────────────────────────── */
    public static CountDownTimer loadTimer;
    public static CountDownTimer waitTimer;
    /**
     * Set after start() in startWaitTimer; AdsTimer clears it on load or finish.
     */
    public static boolean timerRunning;
    public static int attempts;

    public static ArrayList<String> backlog;

    /* ── Ad SDK loaders ──────────────────────────────────────────── */
    public static InterstitialAdLoader interstitialLoader;
    public static RewardedAdLoader rewardedLoader;

    /* ── Loading progress in seconds ─────────────────────────────── */
    public static final MutableStateFlow loadingSeconds;

    public static final StateFlow loadingSecondsFlow;

    /* ── Misc state ──────────────────────────────────────────────── */
    public static Long lastShownTime;
    /**
     * Events raised while eventCallback is null, kept in arrival order.
     */
    public static final ArrayList<String> pendingEvents;

    /* ════════════════════════════════════════════════════════════════
     *  Helpers
     * ════════════════════════════════════════════════════════════════ */

    /** Deliver an ad event: invoke callback immediately, or queue it. */
    public static void dispatchEvent(String event) {
        ConsentCallback callback = eventCallback;
        if (callback != null) {
            callback.invoke(event);
        } else {
            pendingEvents.add(event);
        }
    }

    /**
     * Start the timer that waits for the pending ad to load:
     * 45 s when pendingState is 2, otherwise 60 s.
     */
    public static void startWaitTimer() {
        // 45 s gives 45,000 ms with 1,000 ms ticks, roughly one onTick per second.
        long durationSeconds = pendingState == 2 ? 45L : 60L;
        waitTimer = new AdsTimer(durationSeconds * 1000L, 1000L, 0);
        waitTimer.start();
        timerRunning = true;
    }

    static {
        backlog = new ArrayList();
        // Starts as "" so the pendingAction.equals calls in AdsTimer do not meet null before an
        // action is set.
        pendingAction = "";
        pendingEvents = new ArrayList();
        loadingSeconds = StateFlowKt.MutableStateFlow(0);
        // Read-only view of loadingSeconds, which starts at 0 seconds.
        loadingSecondsFlow = FlowKt.asStateFlow(loadingSeconds);
    }
}
