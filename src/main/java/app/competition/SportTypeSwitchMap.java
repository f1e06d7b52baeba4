/*
 * Builds a lookup table with one slot per TeamSex constant, filled once when the class loads: slot
 * 1 holds 1, slot 0 holds 2, and any other slot stays 0. Each store sits in its own try, so a
 * NoSuchFieldError leaves that slot at 0 rather than failing class initialization.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.enums.TeamSex;

public abstract class SportTypeSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[TeamSex.values().length];
        try {
            TeamSex sportType = TeamSex.MEN;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TeamSex sportType = TeamSex.MEN;
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        WhenMappings = iArr;
    }
}
