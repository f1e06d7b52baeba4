// Stand-in for androidx.compose.foundation.lazy.LazyListScope's calls with defaults under the R8
// name c2.a_2: D = stickyHeader(content), n = item(key, content) with the defaults bits of item
// (1: no key, 2: no content type). The content is a composable lambda (ComposableLambda), which
// Kotlin's function-type cast would take for a Function2.
package c2;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    private a_2() {
    }

    public static void D(LazyListScope scope, Object content) {
        scope.stickyHeader(null, null, (Function3) content);
    }

    public static void n(LazyListScope scope, Object key, Object content, int defaults) {
        scope.item((defaults & 1) != 0 ? null : key, null, (Function3) content);
    }
}
