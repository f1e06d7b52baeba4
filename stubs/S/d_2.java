// Stand-in for androidx.compose.runtime statics under the R8 name S.d_2 (a merge of ComposablesKt,
// Updater and others): x = ComposablesKt.getCurrentCompositeKeyHash, M = Updater.set with the
// composer first and the setter before the value (its mangled name cannot be called from Java or
// Kotlin's decompiled callers; the body is Updater.set's), z = ComposablesKt.invalidApplier, which
// is internal.
package S;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    public static int x(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }

    public static void M(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void z() {
        ComposablesKt.invalidApplier();
    }
}
