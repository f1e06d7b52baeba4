package app.race;

import com.lannovo.biathlonheadcoach.data.enums.RaceType;

/**
 * Switch table indexed by RaceType ordinal. Slots that are never written stay 0.
 */
public abstract class RaceTypeSwitchMap {
    public static final int[] $SwitchMap$app$enums$RaceType;

    static {
        // The table is sized to the enum, so every constant has a slot.
        int[] mapping = new int[RaceType.values().length];
        try {
            RaceType raceType = RaceType.SPRINT;
            // Slots are written at the canon ordinals of SPRINT (1) and INDIVIDUAL (0).
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Gen B's eighth constant SHORT_INDIVIDUAL (ordinal 7) is not in the canon enum
            // (notes/design.md §1), so its slot is never written, as a missing field would leave it.
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$enums$RaceType = mapping;
    }
}
