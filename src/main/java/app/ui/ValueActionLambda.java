/*
 * Click action that reports one NationsCupData entry's country id to a Function1 callback and
 * returns Unit.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.NationsCupData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends data.getCountry_id() to onValue when fired. Both modes behave the same way.
 */
public final class ValueActionLambda implements Function0 {
    public final int mode;
    public final Function1 onValue;
    public final NationsCupData data;

    /**
     * Nothing is checked here; a null onValue or data fails only when invoke runs.
     */
    public ValueActionLambda(Function1 onValue, NationsCupData data, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    // The id is read when invoke runs, so it reflects data at click time;
                    // onValue's return value is dropped.
                    Integer countryId = data.getCountry_id();
                    onValue.invoke(countryId);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer countryId = data.getCountry_id();
                    onValue.invoke(countryId);
                    return Unit.INSTANCE;
                }
        }
    }
}
