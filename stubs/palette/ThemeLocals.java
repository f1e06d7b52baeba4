// Stand-in for material3's LocalColorScheme (internal to Kotlin) under the invented name
// palette.ThemeLocals.localColors.
package palette;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ThemeLocals {
    private ThemeLocals() {
    }

    public static final ProvidableCompositionLocal localColors = ColorSchemeKt.getLocalColorScheme();
}
