/*
 * Shared LayoutScope with fixed answers: a density built from 1.0f and 1.0f, left-to-right layout,
 * and the same constant size that PainterModifier compares painter sizes against.
 */
package app.painter;

import Z0.k_2;

public final class DefaultLayoutScope implements LayoutScope {
    public static final DefaultLayoutScope INSTANCE = new DefaultLayoutScope();
    public static final Z0.c_2 UnitDensity = new Z0.c_2(1.0f, 1.0f);

    @Override
    public final Z0.b_2 getDensity() {
        return UnitDensity;
    }

    @Override
    public final long getSize() {
        return 9205357640488583168L;
    }

    @Override
    public final k_2 getLayoutDirection() {
        return k_2.Ltr;
    }
}
