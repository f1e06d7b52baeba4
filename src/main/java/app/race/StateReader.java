/*
 * Reads one value from a pair of an Integer and a race person when invoked, with kind choosing the
 * value.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class StateReader implements Function0 {

    public final int kind;
    public final Pair source;

    public StateReader(Pair source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 8 return the Integer itself. Kind 5, any kind from 11 up and any negative
        // kind return whether the Integer differs from 1, so 1 gives false and 3 gives true. The
        // rest read the person: 1 and 7 the country short name, 2 the running person id, 3 the
        // name, 4 and 9 the time, 6 and 10 the shooting errors.
        switch (kind) {
            case 0:
                return (Integer) source.getFirst();
            case 1:
                return ((RaceTablesPerson) source.getSecond()).getCountry_short_name();
            case 2:
                return ((RaceTablesPerson) source.getSecond()).getRunning_person_id();
            case 3:
                return ((RaceTablesPerson) source.getSecond()).getPerson_name();
            case 4:
                return ((RaceTablesPerson) source.getSecond()).getPerson_time();
            case 5:
                return ((Number) source.getFirst()).intValue() != 1;
            case 6:
                return ((RaceTablesPerson) source.getSecond()).getShooting_errors();
            case 7:
                return ((RaceTablesPerson) source.getSecond()).getCountry_short_name();
            case 8:
                return (Integer) source.getFirst();
            case 9:
                return ((RaceTablesPerson) source.getSecond()).getPerson_time();
            case 10:
                return ((RaceTablesPerson) source.getSecond()).getShooting_errors();
            default:
                return ((Number) source.getFirst()).intValue() != 1;
        }
    }
}
