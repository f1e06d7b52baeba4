/*
 * Supplies a Double on demand: a race person's time, a fixed offset, or a difference taken from
 * nested triples, chosen by kind and selector.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DoubleValueProvider implements Function0 {
    public final int kind;
    public final int selector;
    public final Object source;
    public final double offset;

    public DoubleValueProvider(int selector, Object source, double offset, int kind) {
        this.kind = kind;
        this.selector = selector;
        this.source = source;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return selector == 0 ? ((RaceTablesPerson) source).getPerson_time() : offset;
            case 1:
                return selector == 0 ? ((RaceTablesPerson) source).getPerson_time() : offset;
            default:
                // Only selector 2 or above reads source here, which must then be a Triple whose
                // second element is a Triple with a numeric third. For an inner third of 125.0 and
                // an offset of 100.0 this returns 25.0; lower selectors give null.
                return selector >= 2
                        ? Double.valueOf(((Number) ((Triple) ((Triple) source).getSecond()).getThird()).doubleValue() - offset)
                        : null;
        }
    }
}
