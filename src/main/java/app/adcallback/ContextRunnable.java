/*
 * Runs one context-based task chosen by mode. Modes 0 to 5 each hand the context to a single
 * static call. Mode 6 may write a language list into the system locale service on API 33 and
 * later. Mode 7 reruns this class with mode 8 on a background executor thread, so the default
 * branch runs off the caller's thread.
 */
package app.adcallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.inmobi.media.K9_2;
import com.inmobi.media.yc;
import com.my.target.common.MyTargetManager;
import com.my.target.f9_2;

import h.l_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import t.a_2;

public final class ContextRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public ContextRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                K9_2.a(context);
                break;
            }
            case 1: {
                yc.b(context);
                break;
            }
            case 2: {
                yc.d(context);
                break;
            }
            case 3: {
                MyTargetManager.a(context);
                break;
            }
            case 4: {
                f9_2.a(context);
                break;
            }
            case 5: {
                com.my.tracker.obfuscated.g0_2.e(context);
                break;
            }
            case 6: {
                // API 33 is the first level with the system locale service. Below it, only the
                // flag at the end of this case is set.
                int apiTarget = Build.VERSION.SDK_INT;
                if (apiTarget >= 33) {
                    final Context ctx = context;
                    ComponentName cn = new ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = ctx.getPackageManager();
                    // 1 is the enabled state. Once the component is enabled below, later runs skip
                    // this whole block, so the copy can repeat only until that call succeeds.
                    if (pm.getComponentEnabledSetting(cn) != 1) {
                        t1.g_2 preLocales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // locale service of the first live delegate that still has a context
                            Object localeManager = null;
                            // Walks the delegate collection h.n_2.i with a t.a_2 iterator; each
                            // element is a WeakReference to a delegate.
                            a_2 ref = new a_2(h.n_2.i);
                            while (true) {
                                if (!ref.hasNext()) {
                                    break;
                                }
                                Object next = ref.next();
                                WeakReference<h.n_2> delegateRef = (WeakReference<h.n_2>) next;
                                Object delegate = delegateRef.get();
                                // Cleared references and delegates with no context are skipped
                                // instead of ending the search, so a later live delegate can still
                                // supply the service.
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((h.B_2) delegate).m;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");

                                break;
                            }

                            if (localeManager != null) {
                                // The locales the service already holds become the starting list.
                                // With no service found, t1.g_2.b is used instead.
                                preLocales = new t1.g_2(new t1.j_2(h.m_2.a(localeManager)));
                            } else {
                                preLocales = t1.g_2.b;
                            }

                        } else {
                            preLocales = h.n_2.d;
                            if (preLocales == null) {
                                preLocales = t1.g_2.b;
                            }

                        }
                        // Languages from m1.f_2.f(ctx) are written only when the starting list is
                        // empty, so locales the service already holds are not overwritten.
                        if (preLocales.a.isEmpty()) {
                            final String languagesFromSharedPrefs = m1.f_2.f(ctx);
                            Object localeManager = ctx.getSystemService("locale");

                            if (localeManager != null) {
                                h.m_2.b(localeManager, l_2.a(languagesFromSharedPrefs));
                            }
                        }
                        // Sets the enabled state with flag 1, DONT_KILL_APP, so the app process
                        // keeps running after the change.
                        pm.setComponentEnabledSetting(cn, 1, 1);
                    }
                }
                // Set on every run of mode 6, whatever the API level or component state.
                h.n_2.h_3 = true;
                break;
            }
            case 7: {
                // The pool has core size 0, at most one thread and an unbounded queue. It still
                // starts a thread for this task, and that thread ends once idle because the
                // keep-alive is 0 ms. Mode 8 matches no case, so the new runnable takes the
                // default branch.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new ContextRunnable(context, 8));
                break;
            }
            default:
                // Reached by mode 8 from the executor above, and by any other unlisted mode on the
                // caller's own thread.
                h2.e_2.t(context, new f2.c_2(0), h2.e_2.a, false);
        }
    }
}
