// Stand-in for androidx.compose.ui.ComposedModifierKt (R8 name f0.a_2; c = materializeModifier,
// which Kotlin callers outside Compose cannot reach).
package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
