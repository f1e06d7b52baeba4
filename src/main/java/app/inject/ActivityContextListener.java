/*
 * Runs one of three per-host actions, picked by the kind set at construction, when the callback
 * method is called.
 */
package app.inject;

import com.lannovo.biathlonheadcoach.CustomActivity;
import com.lannovo.biathlonheadcoach.MainActivity;

public final class ActivityContextListener implements d.b_2 {
    public final int kind;
    public final h.j_2 target;

    public ActivityContextListener(h.j_2 activityHost, int kind) {
        this.kind = kind;
        this.target = activityHost;
    }

    @Override
    public final void a(c.m_2 context) {
        // The context argument is never read. Kind 0 expects a CustomActivity target and kind 1 a
        // MainActivity target; any other kind works on the host in general.
        switch (this.kind) {
            case 0:
                CustomActivity activity = (CustomActivity) this.target;
                // The injected flag makes the component-manager cast run only once per activity; a
                // manager of the wrong type throws ClassCastException there.
                if (!activity.injected) {
                    activity.injected = true;
                    ((ComponentMarker) activity.getComponentManager()).getClass();
                    return;
                }
                return;
            case 1:
                MainActivity activity2 = (MainActivity) this.target;
                if (!activity2.injected) {
                    activity2.injected = true;
                    ((Easing) activity2.getComponentManager()).getClass();
                    return;
                }
                return;
            default:
                h.j_2 host = this.target;
                h.n_2 delegate = host.getDelegate();
                // a() runs before the saved-state registry call under the "androidx:appcompat"
                // key, and d() runs after it.
                delegate.a();
                host.getSavedStateRegistry().a("androidx:appcompat");
                delegate.d();
                return;
        }
    }
}
