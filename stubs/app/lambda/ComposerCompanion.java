// Stand-in for androidx.compose.runtime.Composer.Companion.getEmpty() under the invented name
// app.lambda.ComposerCompanion.
package app.lambda;

import androidx.compose.runtime.Composer;

public final class ComposerCompanion {
    private ComposerCompanion() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
}
