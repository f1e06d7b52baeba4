// Stand-in for androidx.compose.runtime.EffectsKt (R8 name S.I_2; d = LaunchedEffect(key1, block),
// with the composer first), which a non-composable body cannot call.
package S;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

public final class I_2 {
    private I_2() {
    }

    public static void d(Composer composer, Function2 block, Object key1) {
        EffectsKt.LaunchedEffect(key1, block, composer, 0);
    }
}
