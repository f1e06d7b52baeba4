/*
 * Reads one field of a race person when invoked, with kind choosing the field.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import kotlin.jvm.functions.Function0;

public final class FieldReader implements Function0 {

    public final int kind;
    public final RaceTablesPerson source;

    public FieldReader(RaceTablesPerson source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Several kinds share a getter. Kinds 0, 4 and 8 give the country short name, 2 gives the
        // time, and 3, 6 and 7 give the shooting errors. Kinds 1 and 5, and any kind outside 0 to
        // 8, give the person name.
        switch (kind) {
            case 0:
                return source.getCountry_short_name();
            case 1:
                return source.getPerson_name();
            case 2:
                return source.getPerson_time();
            case 3:
                return source.getShooting_errors();
            case 4:
                return source.getCountry_short_name();
            case 5:
                return source.getPerson_name();
            case 6:
                return source.getShooting_errors();
            case 7:
                return source.getShooting_errors();
            case 8:
                return source.getCountry_short_name();
            default:
                return source.getPerson_name();
        }
    }
}
