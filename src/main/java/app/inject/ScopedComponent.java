/*
 * Component tied to an application scope that holds one memoized lifecycle provider.
 */
package app.inject;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopedComponent implements D8.a_2, D8.e_2, GeneratedComponent {
    public final AppScopeComponent appScope;
    public final Provider lazyProvider;

    public final ScopedComponent component = this;

    public ScopedComponent(AppScopeComponent appScope) {
        this.appScope = appScope;
        // DoubleCheck keeps the first RetainedLifecycleImpl built, so one instance exists per
        // ScopedComponent.
        this.lazyProvider = DoubleCheck.provider(new ObjectProvider());
    }
}
