// Stand-in for an R8 outline of androidx.compose.runtime (the composite-key-hash step of
// ReusableComposeNode: updateRememberedValue, then apply), under the invented name
// app.layout.LayoutSupport.
package app.layout;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class LayoutSupport {
    private LayoutSupport() {
    }

    public static void applyCompositeKeyHash(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
