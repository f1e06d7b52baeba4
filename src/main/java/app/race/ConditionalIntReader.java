/*
 * Lazily yields one Integer from a race person, or null, depending on a flag.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import kotlin.jvm.functions.Function0;

public final class ConditionalIntReader implements Function0 {

    public final int kind;
    public final boolean flag;
    public final RaceTablesPerson source;

    public ConditionalIntReader(boolean flag, RaceTablesPerson source, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 return shooting adds only when flag is true. Kind 1 and every other kind
        // return the running person id only when flag is false. So kind 0 with flag false gives
        // null.
        switch (kind) {
            case 0:
                return flag ? Integer.valueOf(source.getShooting_adds()) : null;
            case 1:
                return !flag ? Integer.valueOf(source.getRunning_person_id()) : null;
            case 2:
                return flag ? Integer.valueOf(source.getShooting_adds()) : null;
            default:
                return !flag ? Integer.valueOf(source.getRunning_person_id()) : null;
        }
    }
}
