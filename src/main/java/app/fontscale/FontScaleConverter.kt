/*
 * Maps font sizes between sp and dp through two paired lookup tables, delegating each lookup to
 * Interpolator with the tables in opposite roles, and compares, hashes and prints converters by
 * the contents of those tables.
 */
package app.fontscale

import interpolation.Interpolator
import java.util.Arrays

class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray
) : FontScaleMapper {

    /**
     * Both arrays hold index-aligned pairs, so equal nonzero lengths are required before any
     * conversion can run.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, toDpValues, fromSpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, fromSpValues, toDpValues)
    }

    /**
     * Equality is by array contents, so converters built from separate but identical arrays are
     * equal, and hashCode hashes the same contents to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is FontScaleConverter) {
            false
        } else {
            Arrays.equals(fromSpValues, other.fromSpValues) && java.util.Arrays.equals(
                toDpValues,
                other.toDpValues
            )
        }
    }

    override fun hashCode(): Int {
        val fromHash = java.util.Arrays.hashCode(fromSpValues)
        return fromHash * 31 + java.util.Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" +
            Arrays.toString(fromSpValues) +
            ", toDpValues=" +
            Arrays.toString(toDpValues) +
            "}"
    }
}
