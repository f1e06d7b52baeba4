// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (R8 name E0.f_2; a = Constructor,
// b = SetCompositeKeyHash, c = SetMeasurePolicy, d = SetModifier, e =
// SetResolvedCompositionLocals). ComposeUiNode is internal, so Kotlin cannot name it.
package E0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class f_2 {
    private f_2() {
    }

    public static Function0 a() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public static Function2 b() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public static Function2 c() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public static Function2 d() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    public static Function2 e() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }
}
