/*
 * Immutable pair of a float width and height with value equality. equals compares each field with
 * Z0.e_2.a, hashCode mixes their raw bits, and toString labels the pair CommonTextMeasure.
 */
package app.ui;

public final class TextMeasureSize {
    public final float width;
    public final float height;

    public TextMeasureSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TextMeasureSize) {
                TextMeasureSize other = (TextMeasureSize) o;
                float otherWidth = other.width;
                if (Z0.e_2.a(width, otherWidth) && Z0.e_2.a(height, other.height)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times width's bits plus height's bits; with both at 0f it is 0.
        int hash = Float.floatToIntBits(width) * 31;
        return Float.floatToIntBits(height) + hash;
    }

    @Override
    public final String toString() {
        return N.y_2.p("CommonTextMeasure(width=", Z0.e_2.b(width), ", height=", Z0.e_2.b(height), ")");
    }
}
