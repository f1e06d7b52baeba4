// Stand-in for androidx.compose.foundation.layout.BoxKt (R8 name C.o_2; e =
// maybeCachedBoxMeasurePolicy, which is internal and so cannot be called from Kotlin).
package C;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class o_2 {
    private o_2() {
    }

    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
