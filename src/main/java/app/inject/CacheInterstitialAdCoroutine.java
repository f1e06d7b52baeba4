/*
 * Coroutine body that asks the shared interstitial loader in AdsManager to load an ad. invoke
 * creates a fresh instance and runs it with Unit, so every launch gets its own state, and the body
 * finishes in one step without suspending.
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
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import kotlinx.coroutines.CoroutineScope;

public final class CacheInterstitialAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CacheInterstitialAdCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheInterstitialAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and 2 is the lambda's arity.
        return new CacheInterstitialAdCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resumed result is one, so nothing below runs after a failed
        // resume.
        ResultKt.throwOnFailure(obj);
        Log.d("Yandex", "cacheInterstitialAd");
        Long lastShownTime = AdsManager.lastShownTime;
        // The pending flag is set before the loader check, so it ends up true whether or not a
        // load call follows.
        AdsManager.finishAdPending = true;
        // The ad unit id ending in -1 is the same one PrepareInterstitialCoroutine uses.
        AdRequestConfiguration adRequestConfigurationBuild = new AdRequestConfiguration.Builder("R-M-XXXXXXXX-1").build();
        InterstitialAdLoader interstitialAdLoader = AdsManager.interstitialLoader;
        // If no loader has been assigned yet, no request is sent and the coroutine still returns
        // Unit normally.
        if (interstitialAdLoader != null) {
            interstitialAdLoader.loadAd(adRequestConfigurationBuild);
        }
        return Unit.INSTANCE;
    }
}
