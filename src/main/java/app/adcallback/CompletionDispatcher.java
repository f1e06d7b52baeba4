/*
 * Relays MediaPlayer playback completion. Mode 0 hands the target, cast to v8_2, and the player to
 * v8_2.a; any other mode hands them to e0_2.b instead.
 */
package app.adcallback;

import android.media.MediaPlayer;

import com.inmobi.media.v8_2;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public CompletionDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (mode == 0) {
            v8_2.a((v8_2) target, player);
        } else {
            com.chartboost.sdk.impl.e0_2.b((com.chartboost.sdk.impl.e0_2) target, player);
        }
    }
}
