/*
 * Builds one object per call, chosen by switchId, and wires the race repository into the view
 * models.
 */
package app.inject;

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase;

import app.competition.TeamMembersViewModel;
import app.dao.RaceRepository;
import app.dao.RaceStatsDao;
import app.people.RaceStatsViewModel;
import app.race.RaceViewModel;
import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {

    public final AppScopeComponent scope;
    public final ViewModelComponentImpl factory;
    public final int switchId;

    public SwitchingProvider(AppScopeComponent scope, ViewModelComponentImpl factory, int switchId) {
        this.scope = scope;
        this.factory = factory;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        ViewModelComponentImpl factory = this.factory;
        int id = this.switchId;
        // Ids 0, 2 and 3 are not memoized, so each get() returns a new view model. All of them
        // share the repository from factory.lazyProvider, which is memoized per
        // ViewModelComponentImpl.
        if (id == 0) {
            return new TeamMembersViewModel(factory.storeOwner, (RaceRepository) factory.lazyProvider.get());
        }
        if (id == 1) {
            AppScopeComponent scope = this.scope;
            // The repository is built from the two application-scope providers, so every
            // repository shares one DAO and one database.
            return new RaceRepository((RaceStatsDao) scope.repositoryProvider.get(), (BiathlonDatabase) scope.dataProvider.get());
        }
        if (id == 2) {
            return new RaceViewModel(factory.storeOwner, (RaceRepository) factory.lazyProvider.get());
        }
        if (id == 3) {
            return new RaceStatsViewModel(factory.storeOwner, (RaceRepository) factory.lazyProvider.get());
        }
        // Any id outside 0 to 3 throws, with the id as the error message.
        throw new AssertionError(id);
    }
}
