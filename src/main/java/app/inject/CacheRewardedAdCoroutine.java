/*
 * Coroutine body that asks the shared rewarded loader in AdsManager to load an ad, the rewarded
 * counterpart of CacheInterstitialAdCoroutine. Each invoke builds a new instance through create
 * and runs it once with Unit, and the body completes without suspending.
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

public final class CacheRewardedAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CacheRewardedAdCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheRewardedAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and the new instance gets arity 2.
        return new CacheRewardedAdCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops here with the stored exception if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        Log.d("Yandex", "cacheRewardedAd");
        Long lastShownTime = AdsManager.lastShownTime;
        // coinAdPending is set before the null check on the loader, so it becomes true even when
        // no request is sent.
        AdsManager.coinAdPending = true;
        // The ad unit id ending in -2 is shared with PrepareRewardedCoroutine.
        AdRequestConfiguration adRequestConfigurationBuild = new AdRequestConfiguration.Builder("R-M-XXXXXXXX-2").build();
        RewardedAdLoader rewardedAdLoader = AdsManager.rewardedLoader;
        if (rewardedAdLoader != null) {
            rewardedAdLoader.loadAd(adRequestConfigurationBuild);
        }
        return Unit.INSTANCE;
    }
}
