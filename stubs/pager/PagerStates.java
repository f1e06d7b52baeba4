// Stand-in for androidx.compose.foundation.pager.PagerStateKt.rememberPagerState (first page 0,
// no offset) under the invented name pager.PagerStates.
package pager;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class PagerStates {
    private PagerStates() {
    }

    public static PagerState rememberState(Function0 pageCount, Composer composer, int changed) {
        return PagerStateKt.rememberPagerState(0, 0f, pageCount, composer, 0, 3);
    }
}
