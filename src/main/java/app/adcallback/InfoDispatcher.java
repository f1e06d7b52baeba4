/*
 * Relays MediaPlayer info events to v8_2.b for mode 0, or to e0_2.a otherwise. It returns the
 * handler's boolean, which tells MediaPlayer whether the event was handled.
 */
package app.adcallback;

import android.media.MediaPlayer;

import com.inmobi.media.v8_2;

public final class InfoDispatcher implements MediaPlayer.OnInfoListener {
    public final int mode;
    public final Object target;

    public InfoDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (mode == 0) {
            return v8_2.b((v8_2) target, player, what, extra);
        }
        return com.chartboost.sdk.impl.e0_2.a((com.chartboost.sdk.impl.e0_2) target, player, what, extra);
    }
}
