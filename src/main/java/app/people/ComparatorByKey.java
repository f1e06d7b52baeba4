/*
 * Orders SeasonStatFull rows by one average, picked by the variant. Variants 0 and 1 compare
 * avgSkiTime, and 2 and 3 compare avgProne, all with the arguments swapped so larger values sort
 * first. Variant 4 and any other value compare avgStand in natural order, so smaller values sort
 * first.
 */
package app.people;

import app.data.SeasonStatFull;

import java.util.Comparator;

import w0.ResultKt;

public final class ComparatorByKey implements Comparator {
    public final int variant;

    public ComparatorByKey(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Example: with 80 in the first row and 90 in the second, compareValues(90, 80) is
                // positive, so the 90 row comes first.
                return ResultKt.compareValues(((SeasonStatFull) obj2).avgSkiTime, ((SeasonStatFull) obj).avgSkiTime);
            case 1:
                return ResultKt.compareValues(((SeasonStatFull) obj2).avgSkiTime, ((SeasonStatFull) obj).avgSkiTime);
            case 2:
                return ResultKt.compareValues(((SeasonStatFull) obj2).avgProne, ((SeasonStatFull) obj).avgProne);
            case 3:
                return ResultKt.compareValues(((SeasonStatFull) obj2).avgProne, ((SeasonStatFull) obj).avgProne);
            case 4:
                return ResultKt.compareValues(((SeasonStatFull) obj).avgStand, ((SeasonStatFull) obj2).avgStand);
            default:
                return ResultKt.compareValues(((SeasonStatFull) obj).avgStand, ((SeasonStatFull) obj2).avgStand);
        }
    }
}
