/*
 * Application-level component that keeps its scope component and activity component and points its
 * component field at itself.
 */
package app.inject;

import dagger.hilt.internal.GeneratedComponent;

public final class AppComponent implements ComponentMarker, Easing, C8.a_2, C8.h_2, D8.g_2, GeneratedComponent {

    public final ScopedComponent activityComponent;

    public final AppComponent component;

    public final AppScopeComponent scopeComponent;

    public AppComponent(AppScopeComponent scopeComponent, ScopedComponent activityComponent) {
        // component always refers to this same instance.
        this.component = this;
        this.scopeComponent = scopeComponent;
        this.activityComponent = activityComponent;
    }
}
