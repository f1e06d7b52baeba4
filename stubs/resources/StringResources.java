// Stand-in for androidx.compose.ui.res.StringResources_androidKt.stringResource(int) under the
// invented name resources.StringResources.
package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class StringResources {
    private StringResources() {
    }

    public static String get(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
