/*
 * Turns a stored string into a value chosen by kind: an Integer for kinds 0 and 1, the text itself
 * for kind 4, or the text set inside a fixed phrase for the other kinds.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class LabelSupplier implements Function0 {
    public final int kind;
    public final String text;

    public LabelSupplier(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 behave the same; text that is not a decimal int, such as "3rd",
                // makes Integer.parseInt throw NumberFormatException.
                return Integer.parseInt(this.text);
            case 1:
                return Integer.parseInt(this.text);
            case 2:
                StringBuilder sb = new StringBuilder();
                // With text "Sprint", kind 2 gives "Sprint of the Race".
                return sb.append(this.text).append(" of the Race").toString();
            case 3:
                StringBuilder sb2 = new StringBuilder();
                return sb2.append(this.text).append(" Team Members").toString();
            case 4:
                return this.text;
            case 5:
                return "Nation Cup " + this.text;
            case 6:
                StringBuilder sb3 = new StringBuilder();
                return sb3.append(this.text).append(" Team Medals").toString();
            // Kind 7 and any value outside 0 to 6, negatives included, end here; text "Gold" gives
            // "Best Gold Medals".
            default:
                StringBuilder sb4 = new StringBuilder("Best ");
                return sb4.append(this.text).append(" Medals").toString();
        }
    }
}
