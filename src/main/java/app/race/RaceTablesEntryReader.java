package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * Reads one map entry whose key is an Integer and whose value is a RaceTablesPerson. The value of
 * kind picks the field returned.
 */
public final class RaceTablesEntryReader implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Map.Entry entry;

    public /* synthetic */ RaceTablesEntryReader(Map.Entry entry, int i) {
        this.kind = i;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (Integer) this.entry.getKey();
            case 1:
                return ((RaceTablesPerson) this.entry.getValue()).getCountry_short_name();
            case 2:
                return ((RaceTablesPerson) this.entry.getValue()).getRunning_person_id();
            case 3:
                return ((RaceTablesPerson) this.entry.getValue()).getPerson_name();
            case 4:
                // This is true for every key except 1, so key 3 gives true.
                return Boolean.valueOf(((Number) this.entry.getKey()).intValue() != 1);
            default:
                // Any kind other than 0 to 4 returns the shooting errors.
                return ((RaceTablesPerson) this.entry.getValue()).getShooting_errors();
        }
    }
}
