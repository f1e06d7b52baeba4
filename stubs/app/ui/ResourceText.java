// Stand-in for androidx.compose.ui.res.StringResources_androidKt.stringResource(int) under the
// invented name app.ui.ResourceText, the composer passed on.
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ResourceText {
    private ResourceText() {
    }

    public static String get(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
