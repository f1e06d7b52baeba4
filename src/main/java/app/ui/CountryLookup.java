/*
 * Supplies a value on demand. Modes 0 and 1 return the "Country" entry cast to String, or null if
 * the key is absent. Any other mode wraps a new mutable copy of the map in a mutableStateOf with
 * structural equality.
 */
package app.ui;

import java.util.Map;

public final class CountryLookup implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Map fields;

    public CountryLookup(Map fields, int mode) {
        this.mode = mode;
        this.fields = fields;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return (String) fields.get("Country");
            case 1:
                return (String) fields.get("Country");
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(kotlin.collections.MapsKt.toMutableMap(fields), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
