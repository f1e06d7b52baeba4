/*
 * Relays touch events to one of four x3_2 handlers. It returns the handler's result, so Android
 * knows whether the event was consumed.
 */
package app.adcallback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.x3_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final x3_2 target;

    public TouchDispatcher(x3_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Modes 1 and 2 swap the letter order, calling c and then b; mode 3 and any other value
        // call d.
        switch (mode) {
            case 0: {
                return x3_2.a(target, view, event);
            }
            case 1: {
                return x3_2.c(target, view, event);
            }
            case 2: {
                return x3_2.b(target, view, event);
            }
            default:
                return x3_2.d(target, view, event);
        }
    }
}
