/*
 * Supplies the SQL text for a Room shared statement picked by an integer mode. The modes delete
 * person_info or statistics rows, write app_state fields and season rules, or add one to an
 * app_state counter.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MiscUpdateQuery extends SharedSQLiteStatement {

    // Selects which statement createQuery() returns.
    public final int mode;

    public MiscUpdateQuery(RoomDatabase database, int i) {
        super(database);
        this.mode = i;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "delete from person_info where person_info_type in ('SHOOTING_PRONE', 'SHOOTING_STAND', 'SKI_SPEED')";
            case 1:
                return "update app_state set warned_members = ?";
            case 2:
                // Modes 2 and 3 split seasons at the same bound. If 3 is bound second, mode 2
                // covers ids up to 3 and mode 3 covers ids 4 and above.
                return "update season set rules = ? where id <= ?";
            case 3:
                return "update season set rules = ? where id > ?";
            case 4:
                return "delete from race_stat";
            case 5:
                return "delete from season_stat";
            case 6:
                return "update app_state set loaded_ads = loaded_ads+1";
            default:
                // Any mode from 7 up, or below 0, lands here.
                return "update app_state set no_internet = no_internet+1";
        }
    }
}
