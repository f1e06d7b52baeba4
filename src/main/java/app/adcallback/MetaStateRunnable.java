/*
 * Defers delivery of an AdMetaInfo to a y5 object. Mode 0 calls y5.B and any other mode calls
 * y5.y, each with the stored target and info.
 */
package app.adcallback;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.y5;

public final class MetaStateRunnable implements Runnable {
    public final int mode;
    public final y5 target;
    public final AdMetaInfo info;

    public MetaStateRunnable(y5 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        if (mode == 0) {
            y5.B(target, info);
        } else {
            y5.y(target, info);
        }
    }
}
