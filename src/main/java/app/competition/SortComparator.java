/*
 * Comparator whose caseIndex chooses the key: 0 and 2 order CompetitionRaces by competition id, 1
 * and 3 order Race by id, and 4 or any other value orders Map.Entry by its Integer value, all
 * ascending. compareValues puts null before non-null, so an entry with a null value sorts first.
 */
package app.competition;

import java.util.Comparator;
import java.util.Map;

import com.lannovo.biathlonheadcoach.data.entity.Race;
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces;

public final class SortComparator implements Comparator {

    public final int caseIndex;


    @Override
    public final int compare(Object obj, Object obj2) {
        int result = 0;
        switch (this.caseIndex) {
            case 0:
                // Objects of the wrong type for the chosen case fail with ClassCastException in
                // the middle of a sort.
                result = kotlin.comparisons.ComparisonsKt.compareValues(((CompetitionRaces) obj).getCompetition().getId(), ((CompetitionRaces) obj2).getCompetition().getId());
                break;
            case 1:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Race) obj).getId(), ((Race) obj2).getId());
                break;
            case 2:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((CompetitionRaces) obj).getCompetition().getId(), ((CompetitionRaces) obj2).getCompetition().getId());
                break;
            case 3:
                result = kotlin.comparisons.ComparisonsKt.compareValues(((Race) obj).getId(), ((Race) obj2).getId());
                break;
            case 4:
                // Equal values give 0, so a stable sort keeps those entries in their input order.
                result = kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getValue(), (Integer) ((Map.Entry) obj2).getValue());
                break;
            default:
                result = kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) obj).getValue(), (Integer) ((Map.Entry) obj2).getValue());
                break;
        }
        return result;
    }

    public SortComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
