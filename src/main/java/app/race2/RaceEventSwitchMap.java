/*
 * Builds lookup tables at class load that map enum ordinals to small case numbers for use as
 * switch keys. Each new int[] starts zeroed, so any ordinal not set reads 0. Each entry sits in
 * its own try block, so a NoSuchFieldError on one entry leaves the others set.
 */
package app.race2;

import com.lannovo.biathlonheadcoach.data.enums.RaceEventType;

import app.domain.Gender;
import app.domain.RaceEventTypeCreator;
import app.domain.RaceLoop;

public abstract class RaceEventSwitchMap {
    /**
     * Indexed by Gender ordinal: ordinal 0 gives 1 and every other ordinal gives 0.
     */
    public static final int[] GENDER_MAPPING;

    // Only the gender table is published; the other tables are built but unused.
    static {
        // Maps RaceLoop ordinals 9, 10, 11 and 12 to 1 through 4, in that order.
        int[] loopMapping = new int[RaceLoop.values().length];
        try {
            loopMapping[9] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[10] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[11] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RaceLoop loop = RaceLoop.LOOP1;
            loopMapping[12] = 4;
        } catch (NoSuchFieldError e) {}
        int[] genderMapping = new int[Gender.values().length];
        try {
            genderMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        GENDER_MAPPING = genderMapping;
        // Maps RaceEventType ordinal 1 to 1 and ordinal 5 to 2.
        int[] eventTypeMapping = new int[RaceEventType.values().length];
        try {
            eventTypeMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceEventTypeCreator creator = RaceEventType.CREATOR;
            eventTypeMapping[5] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
