/*
 * Builds an int table once, at class load, sized to the number of TeamSex values. Index 1 is set
 * to 1 and index 0 to 2, and each write is guarded against NoSuchFieldError.
 */
package app.competition;

import com.lannovo.biathlonheadcoach.data.enums.TeamSex;

public abstract class TeamSexSwitchMap {
    public static final int[] $SwitchMap$app$types$Gender;

    static {
        int[] arr = new int[TeamSex.values().length];

        try {
            TeamSex gender = TeamSex.MEN;
            arr[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            TeamSex gender = TeamSex.MEN;
            arr[0] = 2;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$app$types$Gender = arr;
    }
}
