/*
 * Forwards each ValueAnimator frame to a handler chosen by the mode set at construction. Modes 0
 * and 1 pass the stored target, view and animator to a static N0_2 method.
 */
package app.adcallback;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0_2;
import com.inmobi.media.s7_2;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;
    public final View view;

    public AnimationUpdateDispatcher(View view, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                N0_2.a((s7_2) target, view, animation);
                break;
            }
            case 1: {
                N0_2.b((s7_2) target, view, animation);
                break;
            }
            // Any other mode expects target to be an x2.p_2. It follows its b field to an h.O_2
            // and redraws the parent view of that object's e; the stored view is not used here.
            default: {
                ((View) ((h.O_2) ((x2.p_2) target).b).e.getParent()).invalidate();
            }
        }
    }
}
