package app.ui;

import java.util.Map;

public final class CountryLookup implements b9.a_2 {
    public final int mode;
    public final Map fields;

    public CountryLookup(Map fields, int mode) {
        this.mode = mode;
        this.fields = fields;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 both return the "Country" value, or null if it is absent; a non-String
        // value throws ClassCastException. Every other mode goes through S.d_2.F.
        switch (mode) {
            case 0:
                return (String) fields.get("Country");
            case 1:
                return (String) fields.get("Country");
            default:
                return S.d_2.F(O8.F_2.p0(fields), S.T_2.h);
        }
    }
}
