// Stand-in for an R8 outline of androidx.compose.runtime (the composite-key-hash step of
// ReusableComposeNode) under the invented name app.race2.NodeKeys; see app.layout.LayoutSupport.
package app.race2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class NodeKeys {
    private NodeKeys() {
    }

    public static void updateCompositeKey(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
