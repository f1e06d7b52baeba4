/*
 * Tests whether a lazily supplied country id matches the id of one NationsCupData entry, giving a
 * Boolean each time it is invoked.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.NationsCupData;
import kotlin.jvm.functions.Function0;

/**
 * Returns true only when source yields a non-null Integer equal to target.getCountry_id(). Both modes
 * are identical.
 */
public final class IntMatchPredicate implements Function0 {
    public final int mode;
    public final Function0 source;
    /**
     * target's id is read on every invoke, not captured at construction.
     */
    public final NationsCupData target;

    public IntMatchPredicate(Function0 source, NationsCupData target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    Function0 source = this.source;
                    boolean matches;
                    // source is called up to twice: the first result is only checked for null and
                    // the second is what gets compared, so if its result changes between calls,
                    // the later one decides.
                    if (source.invoke() != null) {
                        int targetId = target.getCountry_id();
                        Integer integer = (Integer) source.invoke();
                        // Example: source gives 7 and the target id is 7, so the result is true;
                        // source gives 8, false; source gives null, false without reading target.
                        if (integer != null && targetId == integer.intValue()) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            default:
                {
                    Function0 source = this.source;
                    boolean matches;
                    if (source.invoke() != null) {
                        int targetId = target.getCountry_id();
                        Integer integer = (Integer) source.invoke();
                        if (integer != null && targetId == integer.intValue()) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
        }
    }
}
