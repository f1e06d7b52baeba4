// Stand-in for androidx.compose.runtime.Composer.Companion.getEmpty() under the invented name
// runtime.Composers.
package runtime;

import androidx.compose.runtime.Composer;

public final class Composers {
    private Composers() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
}
