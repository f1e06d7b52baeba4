/*
 * Defers delivery of an AdMetaInfo to a D1_2 object. Mode 0 calls D1_2.z and any other mode calls
 * D1_2.y, each with the stored target and info.
 */
package app.adcallback;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1_2;

public final class MetaInfoRunnable implements Runnable {
    public final int mode;
    public final D1_2 target;
    public final AdMetaInfo info;

    public MetaInfoRunnable(D1_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        if (mode == 0) {
            D1_2.z(target, info);
        } else {
            D1_2.y(target, info);
        }
    }
}
