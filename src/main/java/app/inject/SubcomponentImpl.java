/*
 * Component that implements several listener interfaces and keeps a reference to the application
 * component it was built from.
 */
package app.inject;

import app.competition.Lifecycle;
import app.people.PeopleListener;
import app.race.RaceListener;
import dagger.hilt.internal.GeneratedComponent;

public final class SubcomponentImpl implements Lifecycle, RaceListener, PeopleListener, C8.b_2, GeneratedComponent {
    public final AppComponent appComponent;

    public SubcomponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
