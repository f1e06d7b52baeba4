/*
 * Holds the inputs to AppUtils.showInfoRow and replays that call, with the stored title, subtitle,
 * style, enabled flag and click handler, when invoked with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InfoRowLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final LabelSpec style;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    public final int changed;

    public InfoRowLambda(String title, String subtitle, LabelSpec style, boolean enabled, Function0 onClick, int flags,
                         int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is ORed into flags and normalized through updateChangedFlags, so flags 0 enters as
        // 1. The second word, changed, is forwarded untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onClick = this.onClick;
        int changed = this.changed;
        AppUtils.showInfoRow(title, this.subtitle, style, enabled, onClick, composer, changedFlags, changed);
        return Unit.INSTANCE;
    }
}
