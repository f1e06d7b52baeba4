/*
 * Dispatches on a stored variant to one of eight RoomHelper preview renderers, each called with 0
 * and the composer. Eight shared instances cover variants 0 through 7, and PreviewCache wraps
 * them. Each branch first checks the changed bits and may call R instead of rendering. Every
 * branch returns N8.F_2.a.
 */
package app.ui;

import app.room.RoomHelper;

public final class PreviewLambda implements b9.e_2 {
    /**
     * Each singleton's variant equals its case number in invoke. They are created in this order
     * during class initialization, so they exist before any other class reads them.
     */
    public static final PreviewLambda primaryPreview = new PreviewLambda(0);
    public static final PreviewLambda secondaryPreview = new PreviewLambda(1);
    public static final PreviewLambda tertiaryPreview = new PreviewLambda(2);
    public static final PreviewLambda iconPreview = new PreviewLambda(3);
    public static final PreviewLambda errorPreview = new PreviewLambda(4);
    public static final PreviewLambda emptyPreview = new PreviewLambda(5);
    public static final PreviewLambda loadingPreview = new PreviewLambda(6);
    public static final PreviewLambda disabledPreview = new PreviewLambda(7);
    /**
     * Read on every invoke. Any value outside 0 to 6, including one passed to the public
     * constructor, lands in the default branch.
     */
    public final int variant;

    public PreviewLambda(int kind) {
        variant = kind;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (variant) {
            case 0: {
                S.p_2 composer = (S.p_2) value;
                // R replaces the render only when changed & 3 equals 2 and D() then returns true.
                // For example, changed 2 or 6 reaches D(), while changed 0, 1 or 3 always renders.
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    // The 0 argument is the same in every branch; only the RoomHelper method
                    // differs.
                    RoomHelper.primaryPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 1: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.secondaryPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 2: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.tertiaryPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 3: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.iconPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 4: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.errorPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 5: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.emptyPreview(0, composer);
                }
                return N8.F_2.a;
            }
            case 6: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.loadingPreview(0, composer);
                }
                return N8.F_2.a;
            }
            // Covers variant 7 and every unmatched value, so RoomHelper.disabledPreview is the
            // fallback renderer.
            default: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    RoomHelper.disabledPreview(0, composer);
                }
                return N8.F_2.a;
            }
        }
    }
}
