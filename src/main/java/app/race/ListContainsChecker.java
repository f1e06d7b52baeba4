/*
 * Tells, when invoked, whether a race person's running person id is in a given list.
 */
package app.race;

import java.util.List;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import kotlin.jvm.functions.Function0;

public final class ListContainsChecker implements Function0 {
    public final int kind;
    public final List list;
    public final RaceTablesPerson source;

    public ListContainsChecker(List list, RaceTablesPerson source, int kind) {
        this.kind = kind;
        this.list = list;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same test. A null list yields false rather than throwing, and
        // membership follows the list's contains, so duplicates in the list change nothing.
        switch (kind) {
            case 0:
                {
                    List list = this.list;
                    return list != null && list.contains(source.getRunning_person_id());
                }
            default:
                {
                    List list = this.list;
                    return list != null && list.contains(source.getRunning_person_id());
                }
        }
    }
}
