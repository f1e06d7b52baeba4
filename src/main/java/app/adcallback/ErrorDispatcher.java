/*
 * Relays MediaPlayer errors to v8_2.a for mode 0, or to e0_2.b for any other mode, and returns
 * that handler's answer. MediaPlayer treats false as unhandled and then calls its completion
 * listener.
 */
package app.adcallback;

import android.media.MediaPlayer;

import com.inmobi.media.v8_2;

public final class ErrorDispatcher implements MediaPlayer.OnErrorListener {
    public final int mode;
    public final Object target;

    public ErrorDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (mode == 0) {
            return v8_2.a((v8_2) target, player, what, extra);
        }
        return com.chartboost.sdk.impl.e0_2.b((com.chartboost.sdk.impl.e0_2) target, player, what, extra);
    }
}
