package app.ui;

import app.data.NationsCupData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends data.countryId to onValue when fired. Both modes behave the same way.
 */
public final class ValueActionLambda implements Function0 {
    public final int mode;
    public final Function1 onValue;
    public final NationsCupData data;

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
                    // The id is read each time the action fires.
                    Integer countryId = data.countryId;
                    onValue.invoke(countryId);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer countryId = data.countryId;
                    onValue.invoke(countryId);
                    return Unit.INSTANCE;
                }
        }
    }
}
