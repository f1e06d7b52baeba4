/*
 * Returns the captured double as a boxed Float on every call, narrowing it to float precision.
 */
package app.race;

import kotlin.jvm.functions.Function0;

public final class DoubleAsFloat implements Function0 {
    public final /* synthetic */ double value;

    public DoubleAsFloat(double d) {
        this.value = d;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf((float) this.value);
    }
}
