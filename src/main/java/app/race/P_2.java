package app.race;

import kotlin.jvm.functions.Function0;

public final class P_2 implements Function0 {
    public final /* synthetic */ double b;

    public P_2(double d) {
        this.b = d;
    }

    @Override
    public final Object invoke() {
        // Narrowing to float loses precision. Values beyond float range become infinity.
        return Float.valueOf((float) this.b);
    }
}
