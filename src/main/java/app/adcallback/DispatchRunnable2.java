/*
 * Packs a two-object call into a Runnable. Run casts target and argument to the types the chosen
 * mode's handler needs, then invokes it; there are 29 numbered modes plus a default. The casts are
 * checked only when run executes, so a mismatch between mode and stored objects shows up there as
 * a ClassCastException, not at construction.
 */
package app.adcallback;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.applovin.impl.adview.a_2;
import com.applovin.impl.p9_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.impl.sdk.l_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.inmobi.media.E0_2;
import com.inmobi.media.Xb;
import com.inmobi.media.rc;
import com.inmobi.media.v3_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya;
import com.inmobi.media.z7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.my.target.b5_2;
import com.my.target.f2_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * Unlike most callback classes in this package, mode comes first, before target and argument.
     */
    public DispatchRunnable2(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (mode) {
            // Modes 0 to 6 and mode 8 call handlers in com.inmobi packages; mode 7 calls the c.m_2
            // back-invoker accessor instead.
            case 0: {
                rc.a((rc) target, (Xb) argument);
                break;
            }
            // Modes 1 to 3 all call v3_2 with the Context second. Here target holds a
            // WindowInsets, Map or Integer value, not the object that owns the handler.
            case 1: {
                v3_2.b((WindowInsets) target, (Context) argument);
                break;
            }
            case 2: {
                v3_2.a((Map) target, (Context) argument);
                break;
            }
            case 3: {
                v3_2.a((Integer) target, (Context) argument);
                break;
            }
            case 4: {
                com.inmobi.media.w0_2.a((z7_2) target, (E0_2) argument);
                break;
            }
            case 5: {
                w5_2.a((w5_2) target, (com.inmobi.media.s0_2) argument);
                break;
            }
            case 6: {
                ya.a((ya) target, (String) argument);
                break;
            }
            case 7: {
                c.m_2._access$addObserverForBackInvoker((c.m_2) target, (c.A_2) argument);
                break;
            }
            case 8: {
                InMobiSdk.c((SdkInitializationListener) target, (String) argument);
                break;
            }
            // Modes 9 to 11 use the a_2 imported from com.applovin.impl.adview, not the t.a_2 type
            // used in ContextRunnable.
            case 9: {
                a_2.o((a_2) target, (AppLovinAd) argument);
                break;
            }
            case 10: {
                a_2.a((a_2) target, (MotionEvent) argument);
                break;
            }
            case 11: {
                a_2.u((a_2) target, (WebView) argument);
                break;
            }
            case 12: {
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) target, (p9_2) argument);
                break;
            }
            case 13: {
                NativeCrashReporter.a((NativeCrashReporter) target, (com.applovin.impl.sdk.e_2.b_2) argument);
                break;
            }
            // Modes 14 and 15 share one target class. They differ only in the handler called and
            // in whether argument is an Activity or a String.
            case 14: {
                com.applovin.impl.sdk.i.d((com.applovin.impl.sdk.i) target, (Activity) argument);
                break;
            }
            case 15: {
                com.applovin.impl.sdk.i.a((com.applovin.impl.sdk.i) target, (String) argument);
                break;
            }
            case 16: {
                com.applovin.impl.sdk.j_2.o((com.applovin.impl.sdk.j_2) target,
                        (AppLovinSdkInitializationConfiguration) argument);
                break;
            }
            case 17: {
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) target,
                        (AppLovinBidTokenCollectionListener) argument);
                break;
            }
            // The l_2 here is the com.applovin.impl.sdk import, not the h.l_2 used in
            // ContextRunnable.
            case 18: {
                l_2.a((l_2) target, (AppLovinBidTokenCollectionListener) argument);
                break;
            }
            case 19: {
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target,
                        (AppLovinNativeAdImpl) argument);
                break;
            }
            case 20: {
                com.applovin.impl.sdk.o_2.b((com.applovin.impl.sdk.o_2) target, (Long) argument);
                break;
            }
            // Modes 21 to 23 all target s_2, passing a List, a String or a GetTopicsRequest
            // respectively.
            case 21: {
                com.applovin.impl.sdk.s_2.e((com.applovin.impl.sdk.s_2) target, (List) argument);
                break;
            }
            case 22: {
                com.applovin.impl.sdk.s_2.c((com.applovin.impl.sdk.s_2) target, (String) argument);
                break;
            }
            case 23: {
                com.applovin.impl.sdk.s_2.d((com.applovin.impl.sdk.s_2) target, (GetTopicsRequest) argument);
                break;
            }
            case 24: {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) argument);
                break;
            }
            case 25: {
                // Here target is itself a Runnable and argument a CountDownLatch, and both go to
                // the static helper unchanged.
                IronSourceThreadManager.b((Runnable) target, (CountDownLatch) argument);
                break;
            }
            case 26: {
                com.ironsource.sdk.controller.v_2.i((com.ironsource.sdk.controller.v_2) target, (String) argument);
                break;
            }
            case 27: {
                com.ironsource.sdk.controller.v_2.r_2.a((com.ironsource.sdk.controller.v_2.r_2) target,
                        (String) argument);
                break;
            }
            // Mode 28 and the default call an instance method on target, not a static helper,
            // passing the Context argument.
            case 28: {
                ((b5_2) target).a((Context) argument);
                break;
            }
            // Mode 29 and every other unlisted value, negatives included, land here and need
            // target to be an f2_2.
            default:
                ((f2_2) target).a((Context) argument);
                break;
        }
    }
}
