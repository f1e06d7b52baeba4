/*
 * Keeps no state apart from its mode. Each branch passes only the view and event to a static
 * handler and returns its result, which tells Android whether the touch was consumed. Modes above
 * 1, or negative, use the adview b_2.c handler.
 */
package app.adcallback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.N6_2;
import com.inmobi.media.wa;

public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                return N6_2.a(view, event);
            }
            case 1: {
                return wa.a(view, event);
            }
            default:
                return com.applovin.impl.adview.b_2.c(view, event);
        }
    }
}
