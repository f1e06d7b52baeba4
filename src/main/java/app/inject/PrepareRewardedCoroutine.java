/*
 * Starts a rewarded ad load through the shared AdsManager loader and logs the time the call took.
 * It sets coinAdPending and uses the ad unit id ending in -2, like CacheRewardedAdCoroutine, and
 * adds timing output. Every invoke runs a newly created instance once with Unit.
 */
package app.inject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.race2.AdsManager;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import kotlinx.coroutines.CoroutineScope;

public final class PrepareRewardedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public PrepareRewardedCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareRewardedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and arity 2 is passed on.
        return new PrepareRewardedCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, before the flag is set.
        ResultKt.throwOnFailure(obj);
        Long lastShownTime = AdsManager.lastShownTime;
        // Set before the null check, so it is true even if rewardedLoader is null.
        AdsManager.coinAdPending = true;
        Log.d("Yandex", "prepareRewarded cache started");
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdRequestConfiguration adRequestConfigurationBuild = new AdRequestConfiguration.Builder("R-M-XXXXXXXX-2").build();
        RewardedAdLoader rewardedAdLoader = AdsManager.rewardedLoader;
        if (rewardedAdLoader != null) {
            rewardedAdLoader.loadAd(adRequestConfigurationBuild);
        }
        // Elapsed milliseconds between the timestamp and the return of loadAd. For example, 2000
        // and 2005 log 5.
        Log.d("Yandex", "time to call load rewarded " + (System.currentTimeMillis() - jCurrentTimeMillis));
        return Unit.INSTANCE;
    }
}
