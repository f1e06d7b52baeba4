/*
 * Reads one piece of a person-card UI state on demand, selected by kind. Kinds 0 and 1 build a new
 * PersonDetailsUiState from the selected person and the last results. Kinds 2 to 18 cycle in
 * threes through person info data, seasons and the season id. Any kind outside 0..18 also returns
 * the season id. Null lists are replaced by Kotlin's EmptyList, so the list branches never return
 * null.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState;
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ListSupplier implements Function0 {
    public final PersonCardUiState source;
    public final int kind;

    public ListSupplier(PersonCardUiState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        PersonCardUiState state = this.source;
        List list;

        switch (this.kind) {
            case 0:
                // Last results may be null, and substituting EmptyList keeps the details state
                // from holding null.
                list = state.getLastResults();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                // The second constructor argument is null and the map and trailing list are empty,
                // so only the person and the results come from the source state.
                return new PersonDetailsUiState(state.getSelectedPerson(), null, kotlin.collections.MapsKt.emptyMap(), list, kotlin.collections.CollectionsKt.emptyList());
            case 1:
                list = state.getLastResults();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return new PersonDetailsUiState(state.getSelectedPerson(), null, kotlin.collections.MapsKt.emptyMap(), list, kotlin.collections.CollectionsKt.emptyList());
            // From here on, kind mod 3 decides the result: remainder 2 gives person info data, 0
            // gives seasons and 1 gives the season id. For example, kind 11 gives person info, 12
            // gives seasons and 13 gives the season id.
            case 2:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 3:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 4:
                // The season id is returned as the getter gives it, with no null substitution,
                // unlike the list branches.
                return state.getSeasonId();
            case 5:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 6:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 7:
                return state.getSeasonId();
            case 8:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 9:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 10:
                return state.getSeasonId();
            case 11:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 12:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 13:
                return state.getSeasonId();
            case 14:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 15:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 16:
                return state.getSeasonId();
            case 17:
                list = state.getPersonInfoData();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
            case 18:
                list = state.getSeasons();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }

                return list;
        }
        // Kinds outside 0..18, such as 19 or -1, end here and also return the season id.
        return this.source.getSeasonId();
    }
}
