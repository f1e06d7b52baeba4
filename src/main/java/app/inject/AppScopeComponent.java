/*
 * Application-scope component that builds two memoized providers from the context module given to
 * it.
 */
package app.inject;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppScopeComponent implements SexOrdinalMap, A8.a_2, D8.c_2, GeneratedComponent {

    public final ApplicationContextModule module;

    public final Provider repositoryProvider;

    public final Provider dataProvider;
    public final AppScopeComponent component;

    public AppScopeComponent(ApplicationContextModule module) {
        this.component = this;
        this.module = module;
        // DoubleCheck makes each provider build its value once and return that same object
        // afterwards. Switch id 1 supplies the database that SwitchingProvider casts to
        // BiathlonDatabase, and id 0 supplies the RaceStatsDao.
        this.dataProvider = DoubleCheck.provider(new DatabaseProvider(this, 1));
        this.repositoryProvider = DoubleCheck.provider(new DatabaseProvider(this, 0));
    }
}
