/*
 * Packs one of many deferred calls into a single Runnable: a mode number selects the call, and
 * four untyped slots hold its arguments. Constructors fill the slots and either fix the mode
 * themselves or take it from the caller. When run is called, it casts each slot back to the type
 * its branch expects and calls that branch's static or instance method. Slot names carry no
 * meaning of their own: each branch reads them in its own order, so the caller must put every
 * argument in the slot that branch reads. All state is set once in a constructor and never
 * changes, so calling run again repeats the same call.
 */
package app.adcallback

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.a_2
import com.applovin.impl.d5_2
import com.applovin.impl.gc
import com.applovin.impl.la
import com.applovin.impl.ma
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb
import com.applovin.sdk.AppLovinAd
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7_2
import com.inmobi.media.Mc
import com.inmobi.media.N4
import com.inmobi.media.Nc
import com.inmobi.media.f6_2
import com.inmobi.media.h_2
import com.inmobi.media.m6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.lq
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mq
import com.ironsource.sq
import com.my.target.ca
import com.my.target.ea
import com.my.target.f5_2
import com.my.target.n2_2
import com.my.target.ra
import com.my.tracker.obfuscated.a1_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import com.yandex.mobile.ads.impl.m10
import com.yandex.mobile.ads.impl.ni0
import com.yandex.mobile.ads.impl.ot0
import com.yandex.mobile.ads.impl.v11
import com.yandex.mobile.ads.impl.x31
import images.ImageCallback
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.File
import org.json.JSONObject

class DispatchRunnable : Runnable {
    /**
     * Selects the branch of run: values 0 to 28 each have their own branch, and any other value,
     * including the 29 set by one constructor, goes to the final else.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val text: Any?
    val third: Any?

    constructor(first: com.applovin.impl.v_2?, second: com.applovin.impl.v_2.b_2?, text: String?, third: String?) {
        // This constructor takes typed arguments and always selects branch 9, which reads first,
        // second, text and third in the same order they are passed here.
        mode = 9
        this.first = first
        this.second = second
        this.text = text
        this.third = third
    }

    /**
     * Casts to nullable types let a null slot through to the callee. A slot holding the wrong type
     * throws ClassCastException here, when run is called, rather than when the runnable is built.
     */
    override fun run() {
        when (mode) {
            0 -> C7_2.a(text as String?, first as C7_2?, second as JSONObject?, third as String?)
            1 -> Mc.b(text as h_2?, third as AdConfig?, first as Nc?, second as N4?)
            2 -> m6.a(third as m6?, first as Context?, text as String?, second as f6_2?)
            3 -> InMobiSdk.a(third as Context?, first as SdkInitializationListener?, text as String?, second as JSONObject?)
            4 -> d5_2.c(third as d5_2?, first as a_2?, second as Activity?, text as String?)
            5 -> gc.R(text as AppLovinAdViewEventListener?, third as AppLovinAd?, first as AppLovinAdView?, second as AppLovinAdViewDisplayErrorCode?)
            // The first slot is passed uncast, so any value is accepted for it.
            6 -> ma.b(text as ma?, third as la?, first, second as List<*>?)
            7 -> ImageViewUtils.d(third as com.applovin.impl.sdk.j_2?, text as String?, first as ImageView?, second as Uri?)
            8 -> tb.b(text as tb?, first as Context?, second as AppLovinFullscreenAdViewObserver?, third as ViewGroup?)
            9 -> com.applovin.impl.v_2.a(first as com.applovin.impl.v_2?, second as com.applovin.impl.v_2.b_2?, text as String?, third as String?)
            10 -> sq.h(text as Context?, third as lq?, first as mq?, second as Context?)
            // Branches 11, 12 and 13 cast their receiver to a non-null type, so a null text or
            // third slot throws instead of reaching the call.
            11 -> (text as ea).a(third as List<*>?, first as Map<String, String>?, second as Context?)
            12 -> (text as ea).a(third as ca?, first as Map<String, String>?, second as Context?)
            13 -> (third as n2_2).a(text as String?, first as f5_2.a_2?, second as Context?)
            14 -> ra.b(third as ra?, text as String?, first as f5_2.a_2?, second as Context?)
            15 -> com.my.tracker.obfuscated.c0_2.b(
                text as Context?,
                third as a1_2?,
                first as com.my.tracker.obfuscated.p_2?,
                second as com.my.tracker.obfuscated.w0_2?
            )
            16 -> com.my.tracker.obfuscated.t_2.b(
                third as ArrayList<String>?,
                text as String?,
                first as com.my.tracker.obfuscated.t_2.b_2?,
                second as Context?
            )
            // Branches 17 and 18 both call into PersonalizeApiClient but take the client from
            // different slots: third for 17 and text for 18.
            17 -> PersonalizeApiClient.a(third as PersonalizeApiClient?, first as PersonalizeApiClient.OnCompleteListener?, second as PersonalizeRequest?, text as String?)
            18 -> PersonalizeApiClient.c(text as PersonalizeApiClient?, third as PersonalizeApiClient.OnCompleteListener?, first as PersonalizeRequest?, second as PersonalizeResponse?)
            19 -> OfferRequest.b(third as OfferRequest.OnCompleteListener?, first as OfferRequest?, second as List<*>?, text as String?)
            20 -> com.vungle.ads.internal.j_2.c(third as Context?, text as String?, first as com.vungle.ads.internal.j_2?, second as Lazy<*>?)
            21 -> com.vungle.ads.internal.load.c_2.c.a(
                text as File?,
                third as com.vungle.ads.internal.load.c_2.c?,
                first as com.vungle.ads.internal.downloader.i?,
                second as com.vungle.ads.internal.load.c_2?
            )
            22 -> com.vungle.ads.internal.load.f_2.a(
                text as com.vungle.ads.internal.load.e_2?,
                third as com.vungle.ads.internal.util.m_2?,
                first as com.vungle.ads.internal.downloader.k_2?,
                second as com.vungle.ads.internal.executor.f_2?
            )
            23 -> m10.e(third as kotlin.jvm.internal.K_2?, first as m10?, text as String?, second as ImageCallback?)
            24 -> m10.b(third as kotlin.jvm.internal.K_2?, first as m10?, text as String?, second as ImageView?)
            25 -> v11.b(text as Context?, third as ot0?, first as v11.a_2?, second as v11?)
            26 -> x31.a_2.a_3.b(text as x31?, third as x31.a_2.a_3?, first as ni0?, second as x31.a_2?)
            27 -> IronSourceNativeAdAdapter.a(third as IronSourceNativeAdAdapter?, second as JSONObject?, first as NativeAdSmashListener?, text as String?)
            28 -> LevelPlayNativeAd.b(text as LevelPlayNativeAd?, third as AdapterNativeAdData?, first as AdapterNativeAdViewBinder?, second as AdInfo?)
            else -> D0_2.a(first as D0_2?, text as String?, third as String?, second as PluginErrorDetails?)
        }
    }

    /**
     * Fixes branch 27. The parameter order matches the argument order that branch uses, so the
     * call receives the arguments as given.
     */
    constructor(third: IronSourceNativeAdAdapter?, second: JSONObject?, first: NativeAdSmashListener?, text: String?) {
        mode = 27
        this.third = third
        this.second = second
        this.first = first
        this.text = text
    }

    /**
     * Stores 29, which no branch names, so run falls to the else branch; for example, passing (d,
     * "a", "b", details) ends in D0_2.a(d, "a", "b", details).
     */
    constructor(first: D0_2?, text: String?, third: String?, second: PluginErrorDetails?) {
        mode = 29
        this.first = first
        this.text = text
        this.third = third
        this.second = second
    }

    /**
     * The four generic constructors differ in which position is typed String?, which keeps their
     * signatures distinct; this one accepts any types and stores them as text, third, first and
     * second.
     */
    constructor(text: Any?, third: Any?, first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.text = text
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * The caller must pass a mode whose branch expects these slot types, and nothing checks that
     * pairing until run performs its casts.
     */
    constructor(third: Any?, first: Any?, second: Any?, text: String?, mode: Int) {
        this.mode = mode
        this.third = third
        this.first = first
        this.second = second
        this.text = text
    }

    constructor(third: Any?, first: Any?, text: String?, second: Any?, mode: Int) {
        this.mode = mode
        this.third = third
        this.first = first
        this.text = text
        this.second = second
    }

    constructor(third: Any?, text: String?, first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.third = third
        this.text = text
        this.first = first
        this.second = second
    }

    /**
     * Fixes branch 0, whose call reads text, first, second and third in this same order.
     */
    constructor(text: String?, first: C7_2?, second: JSONObject?, third: String?) {
        mode = 0
        this.text = text
        this.first = first
        this.second = second
        this.third = third
    }
}
