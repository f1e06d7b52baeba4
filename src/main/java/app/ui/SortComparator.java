/*
 * Comparator whose kind picks both the element type and the sort key. Comparisons go through
 * Kotlin's compareValues, which orders null before any non-null value. Kinds that pass second
 * before first sort in descending order.
 */
package app.ui;

import app.data.RaceHistoryItem;
import app.data.SeasonStatFull;
import app.model.Achievement;
import app.model.LabelledEntry;
import app.model.PersonInfo;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Ascending order for kinds 0 (history item id), 3 (avgSkiTime) and 9 (Double value).
        // Descending order for kinds 1 and 2 (seasonId), 4 (avgProne), 5 (avgStand), 6 (label), 7
        // and 8 (Integer value), and the default (Double value).
        switch (kind) {
            case 0:
                return ComparisonsKt.compareValues(((RaceHistoryItem) first).historyItem.id,
                        ((RaceHistoryItem) second).historyItem.id);
            case 1:
                // The reversed arguments put higher ids first: comparing season 3 with season 5
                // evaluates compareValues(5, 3), which is positive, so 5 sorts ahead of 3.
                return ComparisonsKt.compareValues(((PersonInfo) second).seasonId, ((PersonInfo) first).seasonId);
            case 2:
                return ComparisonsKt.compareValues(((PersonInfo) second).seasonId, ((PersonInfo) first).seasonId);
            case 3:
                return ComparisonsKt.compareValues(((SeasonStatFull) first).avgSkiTime,
                        ((SeasonStatFull) second).avgSkiTime);
            case 4:
                return ComparisonsKt.compareValues(((SeasonStatFull) second).avgProne,
                        ((SeasonStatFull) first).avgProne);
            case 5:
                return ComparisonsKt.compareValues(((SeasonStatFull) second).avgStand,
                        ((SeasonStatFull) first).avgStand);
            case 6:
                return ComparisonsKt.compareValues(((LabelledEntry) second).label, ((LabelledEntry) first).label);
            case 7:
                // Casts Achievement.value to Integer, so a value of another type throws
                // ClassCastException. Kinds 7 and 8 need Integer values, and kind 9 and the
                // default need Double values.
                return ComparisonsKt.compareValues((Integer) ((Achievement) second).value,
                        (Integer) ((Achievement) first).value);
            case 8:
                return ComparisonsKt.compareValues((Integer) ((Achievement) second).value,
                        (Integer) ((Achievement) first).value);
            case 9:
                return ComparisonsKt.compareValues((Double) ((Achievement) first).value,
                        (Double) ((Achievement) second).value);
            default:
                return ComparisonsKt.compareValues((Double) ((Achievement) second).value,
                        (Double) ((Achievement) first).value);
        }
    }
}
