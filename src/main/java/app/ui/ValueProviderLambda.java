/*
 * Supplies one field of a NationsCupData entry, read fresh on each invoke.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.NationsCupData;
import kotlin.jvm.functions.Function0;

public final class ValueProviderLambda implements Function0 {
    public final int mode;
    public final NationsCupData data;

    public ValueProviderLambda(NationsCupData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 3 give the short name, modes 1 and 4 the points sum, and mode 2 or any other
        // mode the full name.
        switch (mode) {
            case 0:
                return data.getShort_name();
            case 1:
                return data.getSum_points();
            case 2:
                return data.getName();
            case 3:
                return data.getShort_name();
            case 4:
                return data.getSum_points();
            default:
                return data.getName();
        }
    }
}
