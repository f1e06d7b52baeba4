// Stand-in for material3's LocalColorScheme (internal to Kotlin) under the invented name
// app.material.LocalContentColor.key.
package app.material;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LocalContentColor {
    private LocalContentColor() {
    }

    public static final ProvidableCompositionLocal key = ColorSchemeKt.getLocalColorScheme();
}
