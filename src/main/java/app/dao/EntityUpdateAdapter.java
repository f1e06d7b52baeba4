/*
 * Turns edited model objects into Room UPDATE statements for five tables, picked by $r8$classId: 0
 * is PersonState into running_person, 1 is PersonFeature into person_feature, 2 is Competition, 3
 * is Race, and any other value is Team. createQuery gives the SQL for the variant and bind fills
 * its placeholders from one object, so both switches must map each variant to the same table. Enum
 * fields are stored as strings from BiathlonDao helpers and booleans as 1 or 0. Every statement
 * ends with the row id for its WHERE clause.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import app.model.Competition;
import app.model.PersonFeature;
import app.model.PersonState;
import app.model.Race;
import app.model.Team;
import app.types.CompetitionType;
import app.types.FeatureKey;
import app.types.Gender;
import app.types.RaceType;
import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl;

public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects the table and the entity type; it is fixed at construction and read by both bind and
     * createQuery.
     */
    public final int $r8$classId;
    public final BiathlonDao this$0;

    public EntityUpdateAdapter(BiathlonDao biathlonDao, BiathlonDatabase_Impl biathlonDatabase_Impl, int variant) {
        super(biathlonDatabase_Impl);
        this.$r8$classId = variant;
        this.this$0 = biathlonDao;
    }

    /**
     * Casts obj to the variant's entity type, so passing another type throws ClassCastException.
     * Indices follow the column order of the SET list in createQuery, and the final index repeats
     * the id for WHERE `id` = ?. k takes the value first and the index second, unlike g and c.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(l2.f_2 sqliteStatement, Object obj) {
        switch (this.$r8$classId) {
            case 0:
                PersonState personState = (PersonState) obj;
                sqliteStatement.g(1, personState.id);
                sqliteStatement.g(2, personState.personId);
                sqliteStatement.g(3, personState.racePartId);
                sqliteStatement.k(personState.startTime, 4);
                sqliteStatement.k(personState.position, 5);
                sqliteStatement.k(personState.startStrength, 6);
                sqliteStatement.k(personState.baseStamina, 7);
                sqliteStatement.k(personState.baseSpeed, 8);
                sqliteStatement.k(personState.shootingProne, 9);
                sqliteStatement.k(personState.shootingStand, 10);
                sqliteStatement.k(personState.speedSetup, 11);
                sqliteStatement.k(personState.shootingSetup, 12);
                sqliteStatement.g(13, personState.shootingErrors);
                sqliteStatement.g(14, personState.shootingAdds);
                sqliteStatement.k(personState.raceTime, 15);
                sqliteStatement.g(16, personState.shootingState);
                sqliteStatement.g(17, personState.preRaceStand);
                sqliteStatement.g(18, personState.stage);
                sqliteStatement.c(19, BiathlonDao.categoryToString(personState.sex));
                // Index 20 follows the 19 SET columns and feeds the WHERE clause; adding a column
                // would move it to 21 here and add a placeholder in createQuery.
                sqliteStatement.g(20, personState.id);
                return;
            case 1:
                PersonFeature personFeature = (PersonFeature) obj;
                sqliteStatement.g(1, personFeature.id);
                sqliteStatement.g(2, personFeature.personId);
                FeatureKey featureKey = personFeature.feature;
                // feature_id receives the string from attributeToString for the person's
                // FeatureKey, not a number.
                sqliteStatement.c(3, BiathlonDao.attributeToString(featureKey));
                sqliteStatement.k(personFeature.value, 4);
                sqliteStatement.k(personFeature.valueChange, 5);
                sqliteStatement.k(personFeature.trainingAmount, 6);
                sqliteStatement.g(7, personFeature.id);
                return;
            case 2:
                Competition competition = (Competition) obj;
                sqliteStatement.g(1, competition.id);
                String name = competition.name;
                // A null string takes the l branch, so c never receives null; the same pattern
                // repeats for place, both dates, and the race name and date.
                if (name == null) {
                    sqliteStatement.l(2);
                } else {
                    sqliteStatement.c(2, name);
                }
                String place = competition.place;
                if (place == null) {
                    sqliteStatement.l(3);
                } else {
                    sqliteStatement.c(3, place);
                }
                CompetitionType competitionType = competition.competitionType;
                sqliteStatement.c(4, BiathlonDao.competitionTypeToString(competitionType));
                sqliteStatement.g(5, competition.seasonId);
                String startDate = competition.startDate;
                if (startDate == null) {
                    sqliteStatement.l(6);
                } else {
                    sqliteStatement.c(6, startDate);
                }
                String endDate = competition.endDate;
                if (endDate == null) {
                    sqliteStatement.l(7);
                } else {
                    sqliteStatement.c(7, endDate);
                }
                // Competition has 7 SET columns, so its WHERE id lands at index 8.
                sqliteStatement.g(8, competition.id);
                return;
            case 3:
                Race race = (Race) obj;
                sqliteStatement.g(1, race.id);
                RaceType raceType = race.raceType;
                // racetype_id receives the string from raceTypeToString rather than a numeric id.
                sqliteStatement.c(2, BiathlonDao.raceTypeToString(raceType));
                String raceName = race.name;
                if (raceName == null) {
                    sqliteStatement.l(3);
                } else {
                    sqliteStatement.c(3, raceName);
                }
                String date = race.date;
                if (date == null) {
                    sqliteStatement.l(4);
                } else {
                    sqliteStatement.c(4, date);
                }
                sqliteStatement.k(race.totalLength, 5);
                sqliteStatement.g(6, race.competitionId);
                sqliteStatement.g(7, race.id);
                return;
            default:
                Team team = (Team) obj;
                sqliteStatement.g(1, team.id);
                sqliteStatement.g(2, team.countryId);
                Gender sex = team.sex;
                sqliteStatement.c(3, BiathlonDao.categoryToString(sex));
                sqliteStatement.g(4, team.lastSeasonPosition);
                // disabled is stored as an integer, 1 for true and 0 for false.
                sqliteStatement.g(5, team.disabled ? 1L : 0L);
                sqliteStatement.g(6, team.id);
                return;
        }
    }

    /**
     * Returns the SQL matching bind's variant. UPDATE OR ABORT makes SQLite abort the current
     * statement and undo its changes if a constraint fails, while earlier statements of an open
     * transaction stay in place.
     */
    @Override
    public final String createQuery() {
        switch (this.$r8$classId) {
            case 0:
                // The SET list names the id column too, so the row's id is rewritten with the
                // value at index 1, which bind sets equal to the WHERE value.
                return "UPDATE OR ABORT `running_person` SET `id` = ?,`person_id` = ?,`race_part_id` = ?,`start_time` = ?,`position` = ?,`start_strength` = ?,`base_stamina` = ?,`base_speed` = ?,`shooting_prone` = ?,`shooting_stand` = ?,`speed_setup` = ?,`shooting_setup` = ?,`shooting_errors` = ?,`shooting_adds` = ?,`race_time` = ?,`shooting_state` = ?,`pre_race_stand` = ?,`stage` = ?,`sex` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `person_feature` SET `id` = ?,`person_id` = ?,`feature_id` = ?,`value` = ?,`valueChange` = ?,`training_amount` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `competition` SET `id` = ?,`name` = ?,`place` = ?,`competition_type` = ?,`season_id` = ?,`start_date` = ?,`end_date` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `race` SET `id` = ?,`racetype_id` = ?,`name` = ?,`date` = ?,`total_length` = ?,`competition_id` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `team` SET `id` = ?,`country_id` = ?,`sex` = ?,`last_season_position` = ?,`disabled` = ? WHERE `id` = ?";
        }
    }
}
