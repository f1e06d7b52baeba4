/*
 * Redraws one of four icon or text composables for a stored resource id. Mode 0 calls
 * AppUtils.showBanner, mode 1 AppUtils.showSubtitle, mode 2 RoomHelper.renderIcon and any other
 * mode RoomHelper.renderIconSelected. The second argument is ignored apart from its cast.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.widgets.RoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda2 implements Function2 {
    public final int mode;
    public final int resId;

    public IconLambda2(int resId, int unused, int mode) {
        this.mode = mode;
        this.resId = resId;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        S.p_2 composer = (S.p_2) o1;
        ((Integer) o2).getClass();
        switch (mode) {
            case 0:
                {
                    // No changed word is stored, so each branch passes S.d_2.Q(1); the callees
                    // take resId, that value, then the first argument, in that order.
                    int updated = S.d_2.Q(1);
                    AppUtils.showBanner(resId, updated, composer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updated = S.d_2.Q(1);
                    AppUtils.showSubtitle(resId, updated, composer);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updated = S.d_2.Q(1);
                    RoomHelper.renderIcon(resId, updated, composer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updated = S.d_2.Q(1);
                    RoomHelper.renderIconSelected(resId, updated, composer);
                    return Unit.INSTANCE;
                }
        }
    }
}
