// Stand-in for androidx.compose.material3.MaterialTheme (R8 name P.t0_2; l = the colorScheme
// getter, a composable that a non-composable body cannot call).
package P;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

public final class t0_2 {
    private t0_2() {
    }

    public static ColorScheme l(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }
}
