// Stand-in for androidx.compose.runtime.Updater.set under the invented name
// app.lambda.ComposerHelper (composer first, the setter before the value; the mangled name cannot
// be called from Java or Kotlin's decompiled callers). The body is Updater.set's.
package app.lambda;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposerHelper {
    private ComposerHelper() {
    }

    public static void update(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
