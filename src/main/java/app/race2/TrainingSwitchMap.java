/*
 * Builds lookup tables at class load that map enum ordinals to small case numbers for switch
 * statements. Every array starts zeroed, so an ordinal not listed reads 0. Each assignment has its
 * own try block, so a NoSuchFieldError leaves the remaining entries in place.
 */
package app.race2;

import app.domain.Gender;
import app.domain.RaceFormat;
import app.domain.RaceLoop;

public abstract class TrainingSwitchMap {
    /**
     * Indexed by Gender ordinal: 0 gives 1, 1 gives 2, and any other ordinal gives 0.
     */
    public static final int[] GENDER_MAPPING;

    // Only the gender table is published; the other tables are built but unused.
    static {
        // Maps RaceLoop ordinals 5, 7, 6 and 8 to 1, 2, 3 and 4 respectively; all other ordinals
        // stay 0.
        int[] loopMapping = new int[RaceLoop.values().length];
        try {
            loopMapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[8] = 4;
        } catch (NoSuchFieldError e) {}
        int[] genderMapping = new int[Gender.values().length];
        try {
            genderMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Gender gender = Gender.MEN;
            genderMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        GENDER_MAPPING = genderMapping;
        // Maps RaceFormat ordinals 1, 0, 7, 4, 2, 3, 5 and 6 to 1 through 8 in that order. For
        // example, ordinal 7 gives 3 and ordinal 2 gives 5.
        int[] formatMapping = new int[RaceFormat.values().length];
        try {
            formatMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            RaceFormat format = RaceFormat.INDIVIDUAL;
            formatMapping[6] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
