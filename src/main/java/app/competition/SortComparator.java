package app.competition;

import java.util.Comparator;
import java.util.Map;

import app.data.CompetitionRaces;
import app.model.Race;

/**
 * caseIndex picks what is compared. Cases 0 and 2 compare CompetitionRaces by competition.id,
 * cases 1 and 3 compare Race by id, and any other value compares Map.Entry values cast to Integer.
 * Passing the wrong element type throws ClassCastException.
 */
public final class SortComparator implements Comparator {

    public final int caseIndex;


    @Override
    public final int compare(Object obj, Object obj2) {
        int result = 0;
        switch (this.caseIndex) {
            case 0:
                result = w0.c_2.q(((CompetitionRaces) obj).competition.id, ((CompetitionRaces) obj2).competition.id);
                break;
            case 1:
                result = w0.c_2.q(((Race) obj).id, ((Race) obj2).id);
                break;
            case 2:
                result = w0.c_2.q(((CompetitionRaces) obj).competition.id, ((CompetitionRaces) obj2).competition.id);
                break;
            case 3:
                result = w0.c_2.q(((Race) obj).id, ((Race) obj2).id);
                break;
            case 4:
                result = w0.c_2.q((Integer) ((Map.Entry) obj).getValue(), (Integer) ((Map.Entry) obj2).getValue());
                break;
            default:
                result = w0.c_2.q((Integer) ((Map.Entry) obj).getValue(), (Integer) ((Map.Entry) obj2).getValue());
                break;
        }
        return result;
    }

    public SortComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
