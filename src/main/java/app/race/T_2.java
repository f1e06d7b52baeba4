package app.race;

import app.enums.RaceType;

/**
 * Switch table indexed by RaceType ordinal. Slots that are never written stay 0.
 */
public abstract class T_2 {
    public static final int[] $SwitchMap$app$enums$RaceType;

    static {
        // The table is sized to the enum, so every constant has a slot.
        int[] mapping = new int[RaceType.values().length];
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            // Slots are written at fixed positions 1, 0 and 7. The enum needs at least eight
            // constants, or this line throws an index error that the catch does not handle.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            mapping[7] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$enums$RaceType = mapping;
    }
}
