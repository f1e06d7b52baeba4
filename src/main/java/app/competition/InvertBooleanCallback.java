package app.competition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a Boolean callback and passes it the negation of the captured value;
 * the argument given to {@link #invoke(Object)} is not used.
 */
public final class InvertBooleanCallback implements Function1 {

    public final Function1 baseCallback;

    /** Captured value whose negation is passed on */
    public final boolean capturedValue;

    /**
     * @param capturedValue value to invert
     * @param baseCallback callback receiving the inverted value
     */
    public InvertBooleanCallback(boolean capturedValue, Function1 baseCallback) {
        this.baseCallback = baseCallback;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invoke(Object input) {
        // The negation uses the value captured at construction. Repeated calls pass the same
        // result each time, for example captured true gives false on every call.
        boolean invertedValue = !capturedValue;
        baseCallback.invoke(Boolean.valueOf(invertedValue));
        return Unit.INSTANCE;
    }
}
