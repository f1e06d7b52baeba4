/*
 * Supplies the SQL text for a Room shared statement, chosen by an integer mode fixed at
 * construction. Most modes write one bound value into an app_state column. The others reset race
 * or person data, shift team standings or clear tables. The app_state updates have no WHERE
 * clause, so each one applies to every row of that table, such as the row DatabaseMigration step 1
 * inserts. Statements with ? need their values bound in order before they run; the others run as
 * written.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppStateUpdateQuery extends SharedSQLiteStatement {

    // Selects which statement createQuery() returns.
    public final int mode;

    /**
     * The mode is final and createQuery() reads nothing else, so an instance always yields the
     * same statement text.
     */
    public AppStateUpdateQuery(RoomDatabase database, int i) {
        super(database);
        this.mode = i;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "UPDATE app_state SET pre_race_ranging = ?";
            case 1:
                return "UPDATE app_state SET teams_relay = ? ";
            case 2:
                return "UPDATE app_state SET race_pause_data = ?";
            case 3:
                return "UPDATE app_state SET race_ui_event_id = ?";
            case 4:
                // Only rows with race_time strictly greater than the bound value go; a row at
                // exactly that time stays.
                return "DELETE FROM race_tables WHERE race_time > ?";
            case 5:
                return "update team set disabled = ? where country_id in (5, 11)";
            case 6:
                return "update app_state set last_women_race_settings = ?";
            case 7:
                return "update app_state set last_men_race_settings = ?";
            case 8:
                return "update app_state set women_fixes = ?";
            case 9:
                return "update app_state set men_fixes = ?";
            case 10:
                // Takes two parameters: the best_results text first and the person id second.
                return "update person set best_results = ? where id = ?";
            case 11:
                // Resets best_results of every person to twelve comma-separated zeros, the same
                // text DatabaseMigration step 22 uses as the column default.
                return "update person set best_results = '0,0,0,0,0,0,0,0,0,0,0,0' ";
            case 12:
                return "update person_feature set valueChange = 0";
            case 13:
                return "update person_feature set value = 100.0 where feature_id in ('MOOD', 'FORM', 'STRENGTH')";
            case 14:
                return "update app_state set last_women_race_settings = '', last_men_race_settings = ''";
            case 15:
                return "update app_state set help_screens_shown = ?";
            case 16:
                // Moves WOMEN teams placed after sixth up two places: 7 becomes 5 and 8 becomes 6,
                // while places 1 to 6 stay as they are.
                return "update team set last_season_position = last_season_position - 2 where sex = 'WOMEN' and last_season_position > 6";
            case 17:
                // For MEN, only places 5 to 8 move up one, so 5 becomes 4 and 8 becomes 7; places
                // after 9 are handled by mode 18.
                return "update team set last_season_position = last_season_position - 1 where sex = 'MEN' and last_season_position > 4 and last_season_position < 9";
            case 18:
                // MEN places above 9 move up two, so 10 becomes 8; place 9 itself is changed by
                // neither mode 17 nor this one.
                return "update team set last_season_position = last_season_position - 2 where sex = 'MEN' and last_season_position > 9";
            case 19:
                // Clears the live race state in one statement: race time back to 0.0, the UI event
                // id to 0 and the five text columns to empty strings.
                return "update app_state set current_race_time = 0.0, pre_race_ranging='', teams_relay='', race_pause_data = '', race_ui_event_id=0, main_events='', waiting_range=''";
            case 20:
                return "update app_state set race_settings = ?";
            case 21:
                return "update app_state set last_noads_request = ?";
            case 22:
                return "update app_state set last_nointads_request = ?";
            case 23:
                return "update app_state set whats_new_version = ?";
            case 24:
                return "update app_state set expected_place=?";
            case 25:
                return "update app_state set skip_next_race = ?";
            case 26:
                return "update app_state set positions_generated_season_id = ?";
            case 27:
                return "update person_feature set value = value + 1 where feature_id = 'AGE'";
            case 28:
                return "delete from team_info";
            default:
                // Any mode outside 0 to 28 lands here; "where 1" is true for every row, so all
                // person_info rows are deleted.
                return "delete from person_info where 1";
        }
    }
}
