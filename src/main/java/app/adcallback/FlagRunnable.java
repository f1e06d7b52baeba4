/*
 * Carries an object and a boolean into a deferred call. Run casts the object to the type the
 * chosen mode's handler expects and passes the flag along with it. Thirteen targets share one
 * switch, so the mode alone decides which cast is applied.
 */
package app.adcallback;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.impl.q1_2;
import com.applovin.impl.sg_2;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.inmobi.media.M9_2;
import com.inmobi.media.N3_2;
import com.inmobi.media.g8_2;
import com.my.tracker.MyTracker;
import com.fenmelio.appconsentv3.ui.AppConsentActivity;
import com.yandex.mobile.ads.impl.de2;
import com.yandex.mobile.ads.impl.ih;

import io.appmetrica.analytics.impl.Wb;

public final class FlagRunnable implements Runnable {
    public final int mode;
    public final Object argument;
    public final boolean flag;

    /**
     * The two constructors differ only in parameter order and fill the same fields. So (x, true,
     * 2) and (true, x, 2) build equivalent runnables.
     */
    public FlagRunnable(Object argument, boolean flag, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.flag = flag;
    }

    public FlagRunnable(boolean flag, Object argument, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                M9_2.a((Context) argument, flag);
                break;
            }
            case 1: {
                // N3_2.a takes a middle argument, which this path always supplies as null.
                N3_2.a((N3_2) argument, null, flag);
                break;
            }
            case 2: {
                g8_2.C((g8_2) argument, flag);
                break;
            }
            case 3: {
                q1_2.a_2.d((q1_2.a_2) argument, flag);
                break;
            }
            case 4: {
                sg_2.n((sg_2) argument, flag);
                break;
            }
            case 5: {
                com.my.tracker.obfuscated.k0_2.c((MyTracker.FlushListener) argument, flag);
                break;
            }
            // Modes 6 and 9 to 11 call handlers that take the flag first and the object second;
            // the stored values are the same either way.
            case 6: {
                AppConsentActivity.g(flag, (AppConsentActivity) argument);
                break;
            }
            case 7: {
                de2.c((ViewGroup) argument, flag);
                break;
            }
            case 8: {
                ih.a_2.a((ih.a_2) argument, flag);
                break;
            }
            case 9: {
                Banner.a(flag, (Banner) argument);
                break;
            }
            case 10: {
                Interstitial.a(flag, (Interstitial) argument);
                break;
            }
            case 11: {
                Rewarded.a(flag, (Rewarded) argument);
                break;
            }
            // Mode 12 and any other unlisted value run here, so argument must then be a Wb.
            default:
                Wb.a((Wb) argument, flag);
        }
    }
}
