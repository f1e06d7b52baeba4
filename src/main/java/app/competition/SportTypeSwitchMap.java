package app.competition;

import types.SportType;

public abstract class SportTypeSwitchMap {
    public static final int[] WhenMappings;

    static {
        // The array is sized by the SportType count. Slot 1 gets 1 and slot 0 gets 2, and all
        // others stay 0.
        int[] iArr = new int[SportType.values().length];
        try {
            SportType sportType = SportType.MEN;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            SportType sportType = SportType.MEN;
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        WhenMappings = iArr;
    }
}
