/*
 * Provider that returns a new RetainedLifecycleImpl on every call; ScopedComponent wraps it in
 * DoubleCheck to keep a single one.
 */
package app.inject;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ObjectProvider implements Provider {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
