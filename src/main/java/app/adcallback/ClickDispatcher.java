/*
 * Handles dialog button clicks by passing the dialog and the pressed button to one of four static
 * handlers chosen by mode. Modes 0 to 2 expect target to be the JsResult of a WebView JavaScript
 * dialog.
 */
package app.adcallback;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.wa;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                wa.a((JsResult) target, dialog, which);
                break;
            }
            case 1: {
                wa.b((JsResult) target, dialog, which);
                break;
            }
            case 2: {
                wa.c((JsResult) target, dialog, which);
                break;
            }
            // Every other mode, negative ones included, casts target to the presenter's g_2 type,
            // so a JsResult stored here throws ClassCastException.
            default:
                com.vungle.ads.internal.presenter.g_2.a((com.vungle.ads.internal.presenter.g_2) target, dialog, which);
        }
    }
}
