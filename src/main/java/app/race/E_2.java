package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * Reads one map entry whose key is an Integer and whose value is a RaceTablesPerson. The value of
 * b picks the field returned.
 */
public final class E_2 implements Function0 {
    public final /* synthetic */ int b;
    public final /* synthetic */ Map.Entry c;

    public /* synthetic */ E_2(Map.Entry entry, int i) {
        this.b = i;
        this.c = entry;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return (Integer) this.c.getKey();
            case 1:
                return ((RaceTablesPerson) this.c.getValue()).getCountry_short_name();
            case 2:
                return ((RaceTablesPerson) this.c.getValue()).getRunning_person_id();
            case 3:
                return ((RaceTablesPerson) this.c.getValue()).getPerson_name();
            case 4:
                // This is true for every key except 1, so key 3 gives true.
                return Boolean.valueOf(((Number) this.c.getKey()).intValue() != 1);
            default:
                // Any b other than 0 to 4 returns the shooting errors.
                return ((RaceTablesPerson) this.c.getValue()).getShooting_errors();
        }
    }
}
