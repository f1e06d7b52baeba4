// Stand-in for androidx.compose.material3.ColorSchemeKt's LocalColorScheme (R8 name P.E_2.a), the
// composition local that holds the theme's ColorScheme. It is internal to Kotlin callers, so this
// hands on its public JVM getter.
package P;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class E_2 {
    private E_2() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
