/*
 * Builds int arrays, once at class load, that turn an enum constant's ordinal into a small case
 * number for switch statements. Each array is sized by that enum's values().length, gets 1, 2, 3
 * at fixed ordinals and stays zero elsewhere, so a lookup that returns zero matches no listed
 * case.
 */
package app.dao;

import app.domain.CupType;
import app.domain.Gender;
import app.domain.RaceType;
import app.domain.Trait;

/**
 * Ordinal lookup tables used by switches over the domain enums.
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by RaceType ordinal: ordinals 4, 5 and 6 map to 1, 2 and 3. A constant with ordinal
     * 5 therefore selects case 2, and ordinal 0 reads 0.
     */
    public static final int[] $SwitchMap$app$domain$RaceType;
    /**
     * The CupType numbering runs backwards: ordinal 2 gives 1, ordinal 1 gives 2 and ordinal 0
     * gives 3.
     */
    public static final int[] $SwitchMap$app$domain$CupType;
    /**
     * Gender ordinal 1 gives 1 and ordinal 0 gives 2. Any further Gender constant would read 0.
     */
    public static final int[] $SwitchMap$app$domain$Gender;

    static {
        int[] raceTypes = new int[RaceType.values().length];
        // Each store has its own try, so a NoSuchFieldError while filling one slot leaves that
        // slot at zero and the later stores still run.
        try {
            raceTypes[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            raceTypes[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            RaceType raceType = RaceType.INDIVIDUAL;
            raceTypes[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$domain$RaceType = raceTypes;
        int[] cupTypes = new int[CupType.values().length];
        try {
            cupTypes[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CupType cupType = CupType.CUP;
            cupTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CupType cupType = CupType.CUP;
            cupTypes[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$domain$CupType = cupTypes;
        int[] genders = new int[Gender.values().length];
        try {
            genders[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Gender gender = Gender.MEN;
            genders[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$domain$Gender = genders;
        int[] traits = new int[Trait.values().length];
        try {
            traits[13] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Trait trait = Trait.NONE;
            traits[14] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Trait trait = Trait.NONE;
            traits[15] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
