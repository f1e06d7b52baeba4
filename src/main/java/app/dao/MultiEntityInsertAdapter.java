/*
 * Builds the SQL and binds the values for fourteen insert statements over thirteen tables, with
 * one int type picking the statement. createQuery returns the INSERT text for that type, and bind
 * writes a matching entity into its numbered placeholders, so both switches must keep the same
 * case numbers, column lists and column order. Enum fields are stored as text, either through
 * conversion methods on BiathlonDao or through ordinal lookup tables kept inline for race part
 * type, UI event type and finishing curve. Nullable strings become SQL NULL and booleans become 1
 * or 0.
 */
package app.dao;

import app.db.SqliteStatement;
import app.enums.AnalyticType;
import app.enums.CompetitionType;
import app.enums.CurveType;
import app.enums.FeatureKey;
import app.enums.Gender;
import app.enums.PartType;
import app.enums.RacePhase;
import app.enums.RaceType;
import app.model.Analytics;
import app.model.Competition;
import app.model.CompetitionAnalytics;
import app.model.LabelledEntry;
import app.model.PersonFeature;
import app.model.PersonInfo;
import app.model.PersonState;
import app.model.Race;
import app.model.RaceAnalytics;
import app.model.RacePart;
import app.model.RaceUIEvent;
import app.model.Team;
import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl;
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType;

/**
 * Each instance serves exactly one statement, because both the query text and the binding depend
 * only on the final type field; use a separate instance per table.
 */
public final class MultiEntityInsertAdapter extends androidx.room.l_2 {

    // Selects which entity table this adapter inserts into.
    public final int type;
    /**
     * Used for its enum-to-text converters: raceEventName takes this DAO as an argument, while the
     * other converters are called statically on BiathlonDao.
     */
    public final BiathlonDao database;

    /**
     * type is not range-checked: any value other than 0 to 12, including a negative one, selects
     * the team statement in createQuery and the Team binding in bind.
     */
    public MultiEntityInsertAdapter(BiathlonDao biathlonDao, BiathlonDatabase_Impl impl, int type) {
        super(impl, 0);
        this.type = type;
        this.database = biathlonDao;
    }

    /**
     * Every statement puts id first, wrapped in nullif(?, 0): an id of 0 becomes NULL, so an
     * entity still at id 0 leaves the key to the database, while a nonzero id is written as given.
     * OR REPLACE statements delete the rows that clash on a unique key and then insert. OR ABORT
     * statements fail and undo only the current statement's changes.
     */
    @Override
    public final String createQuery() {
        switch (type) {
            case 0:
                // person_feature uses the replacing form, so inserting a feature with an id that
                // already exists overwrites that row.
                return "INSERT OR REPLACE INTO `person_feature` (`id`,`person_id`,`feature_id`,`value`,`valueChange`,`training_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                // competition, race, race_part, race_analitics and comp_analitics use OR ABORT, so
                // a duplicate key raises an error instead of overwriting.
                return "INSERT OR ABORT INTO `competition` (`id`,`name`,`place`,`competition_type`,`season_id`,`start_date`,`end_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `race` (`id`,`racetype_id`,`name`,`date`,`total_length`,`competition_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `race_part` (`id`,`race_id`,`race_part_type`,`order_num`,`start_pos`,`length`,`key_point`,`stage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `race_analitics` (`id`,`race_id`,`analitic_type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `comp_analitics` (`id`,`competition_id`,`analitic_type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            case 6:
                // Season analytics replace on conflict, unlike race and competition analytics.
                return "INSERT OR REPLACE INTO `season_analitics` (`id`,`season_id`,`analitic_type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            case 7:
                // This statement lists nineteen columns, and the type 7 binding fills positions 1
                // to 19 in this exact order, ending with sex.
                return "INSERT OR ABORT INTO `running_person` (`id`,`person_id`,`race_part_id`,`start_time`,`position`,`start_strength`,`base_stamina`,`base_speed`,`shooting_prone`,`shooting_stand`,`speed_setup`,`shooting_setup`,`shooting_errors`,`shooting_adds`,`race_time`,`shooting_state`,`pre_race_stand`,`stage`,`sex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `person_info` (`id`,`person_id`,`season_id`,`person_info_type`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `team_info` (`id`,`country_id`,`season_id`,`team_info_type`,`data`) VALUES (nullif(?, 0),?,?,?,?)";
            case 10:
                // Types 10 and 12 write the same race_event columns with identical bindings; they
                // differ only in conflict handling, which is abort here and replace in type 12.
                return "INSERT OR ABORT INTO `race_event` (`id`,`running_person_id`,`race_part_id`,`race_time`,`person_time`,`event_type`,`shooting_state`,`priority`,`shooting_errors`,`shooting_adds`,`pre_race_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `race_ui_event` (`id`,`race_event_id`,`ui_event_type`,`start_time`,`end_time`,`priority`,`finishing_func`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `race_event` (`id`,`running_person_id`,`race_part_id`,`race_time`,`person_time`,`event_type`,`shooting_state`,`priority`,`shooting_errors`,`shooting_adds`,`pre_race_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            default:
                // The fallback for every type outside 0 to 12; its five columns match the Team
                // binding in bind's default branch.
                return "INSERT OR ABORT INTO `team` (`id`,`country_id`,`sex`,`last_season_position`,`disabled`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    /**
     * Fills the statement that createQuery gives for the same type, by 1-based position in its
     * column list. obj must be the entity class for that type, or the cast throws
     * ClassCastException before anything is bound. bindDouble takes the value first and the index
     * second, unlike bindLong and bindString.
     */
    @Override
    public final void bind(SqliteStatement statement, Object obj) {
        // Declared here but only assigned in the race part branch, where every mapped ordinal sets
        // it before position 3 is bound.
        String partTypeName;
        switch (type) {
            case 0:
                // Position 1 is the id that nullif turns into NULL when it is 0. The feature key
                // goes in as text from attributeToString.
                PersonFeature personFeature = (PersonFeature) obj;
                statement.bindLong(1, personFeature.id);
                statement.bindLong(2, personFeature.personId);
                FeatureKey featureKey = personFeature.feature;
                this.database.getClass();
                String featureName = BiathlonDao.attributeToString(featureKey);
                statement.bindString(3, featureName);
                // Value, change and training amount are bound as doubles at positions 4 to 6.
                statement.bindDouble(personFeature.value, 4);
                statement.bindDouble(personFeature.valueChange, 5);
                statement.bindDouble(personFeature.trainingAmount, 6);
                return;
            case 1:
                Competition competition = (Competition) obj;
                statement.bindLong(1, competition.id);
                String competitionName = competition.name;
                // Nullable strings are bound as SQL NULL rather than passed to bindString. The
                // same null check guards the place, start date and end date.
                if (competitionName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, competitionName);
                }
                String competitionPlace = competition.place;
                if (competitionPlace == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, competitionPlace);
                }
                CompetitionType competitionType = competition.competitionType;
                this.database.getClass();
                // The competition type is written as its text name from competitionLevelToString.
                String competitionTypeName = BiathlonDao.competitionLevelToString(competitionType);
                statement.bindString(4, competitionTypeName);
                statement.bindLong(5, competition.seasonId);
                String startDate = competition.startDate;
                if (startDate == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, startDate);
                }
                String endDate = competition.endDate;
                // End date is the last column, so each branch returns as soon as it is bound.
                if (endDate == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindString(7, endDate);
                    return;
                }
            case 2:
                Race race = (Race) obj;
                statement.bindLong(1, race.id);
                RaceType raceType = race.raceType;
                this.database.getClass();
                // Race type is stored as text from raceTypeToString. Name and date may be NULL,
                // total length is a double at position 5, and the competition id goes at 6.
                String raceTypeName = BiathlonDao.raceTypeToString(raceType);
                statement.bindString(2, raceTypeName);
                String raceName = race.name;
                if (raceName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, raceName);
                }
                String raceDate = race.date;
                if (raceDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, raceDate);
                }
                statement.bindDouble(race.totalLength, 5);
                statement.bindLong(6, race.competitionId);
                return;
            case 3:
                RacePart racePart = (RacePart) obj;
                statement.bindLong(1, racePart.id);
                statement.bindLong(2, racePart.raceId);
                this.database.getClass();
                PartType partType = racePart.racePartType;
                // The part type is stored by name, looked up by ordinal. Because ordinal() is a
                // constant's declaration position, reordering or inserting PartType constants
                // changes the text each one writes. For example, ordinal 13 writes START and
                // ordinal 22 writes SHOOTING_PRONE3. Any ordinal above 29 throws
                // IllegalArgumentException before position 3 is bound.
                switch (partType.ordinal()) {
                    case 0:
                        partTypeName = "LOOP1";
                        break;
                    case 1:
                        partTypeName = "LOOP2";
                        break;
                    case 2:
                        partTypeName = "LOOP3";
                        break;
                    case 3:
                        partTypeName = "LOOP4";
                        break;
                    case 4:
                        partTypeName = "LOOP5";
                        break;
                    case 5:
                        partTypeName = "SHOOTING_PRONE1";
                        break;
                    case 6:
                        partTypeName = "SHOOTING_PRONE2";
                        break;
                    case 7:
                        partTypeName = "SHOOTING_STAND1";
                        break;
                    case 8:
                        partTypeName = "SHOOTING_STAND2";
                        break;
                    case 9:
                        partTypeName = "PENALTY_LOOP1";
                        break;
                    case 10:
                        partTypeName = "PENALTY_LOOP2";
                        break;
                    case 11:
                        partTypeName = "PENALTY_LOOP3";
                        break;
                    case 12:
                        partTypeName = "PENALTY_LOOP4";
                        break;
                    case 13:
                        partTypeName = "START";
                        break;
                    case 14:
                        partTypeName = "FINISH";
                        break;
                    // LOOP1 to LOOP5 sit at ordinals 0 to 4, while LOOP6 to LOOP12 follow at 15 to
                    // 21, after START and FINISH, so loop numbers do not track ordinals.
                    case 15:
                        partTypeName = "LOOP6";
                        break;
                    case 16:
                        partTypeName = "LOOP7";
                        break;
                    case 17:
                        partTypeName = "LOOP8";
                        break;
                    case 18:
                        partTypeName = "LOOP9";
                        break;
                    case 19:
                        partTypeName = "LOOP10";
                        break;
                    case 20:
                        partTypeName = "LOOP11";
                        break;
                    case 21:
                        partTypeName = "LOOP12";
                        break;
                    case 22:
                        partTypeName = "SHOOTING_PRONE3";
                        break;
                    case 23:
                        partTypeName = "SHOOTING_PRONE4";
                        break;
                    case 24:
                        partTypeName = "SHOOTING_STAND3";
                        break;
                    case 25:
                        partTypeName = "SHOOTING_STAND4";
                        break;
                    case 26:
                        partTypeName = "PENALTY_LOOP5";
                        break;
                    case 27:
                        partTypeName = "PENALTY_LOOP6";
                        break;
                    case 28:
                        partTypeName = "PENALTY_LOOP7";
                        break;
                    case 29:
                        partTypeName = "PENALTY_LOOP8";
                        break;
                    default:
                        // Thrown for an ordinal outside 0 to 29, after the id and race id are
                        // already bound.
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + partType);
                }
                statement.bindString(3, partTypeName);
                statement.bindLong(4, racePart.orderNum);
                statement.bindDouble(racePart.startPos, 5);
                statement.bindDouble(racePart.length, 6);
                // keyPoint is stored as 1 for true and 0 for false.
                statement.bindLong(7, racePart.keyPoint ? 1L : 0L);
                statement.bindLong(8, racePart.stage);
                return;
            case 4:
                RaceAnalytics raceAnalytics = (RaceAnalytics) obj;
                // Race, competition and season analytics share one layout: id, owner id, analytic
                // type as text from achievementTypeToString, then nullable data at position 4.
                statement.bindLong(1, raceAnalytics.id);
                statement.bindLong(2, raceAnalytics.raceId);
                this.database.getClass();
                String raceAnalyticTypeName = BiathlonDao.achievementTypeToString(raceAnalytics.analyticType);
                statement.bindString(3, raceAnalyticTypeName);
                String raceAnalyticsData = raceAnalytics.data;
                if (raceAnalyticsData == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, raceAnalyticsData);
                    return;
                }
            case 5:
                CompetitionAnalytics competitionAnalytics = (CompetitionAnalytics) obj;
                statement.bindLong(1, competitionAnalytics.id);
                // Position 2 holds the competition id here rather than a race id.
                statement.bindLong(2, competitionAnalytics.competitionId);
                AnalyticType analyticType = competitionAnalytics.analyticType;
                this.database.getClass();
                String competitionAnalyticTypeName = BiathlonDao.achievementTypeToString(analyticType);
                statement.bindString(3, competitionAnalyticTypeName);
                String competitionAnalyticsData = competitionAnalytics.data;
                if (competitionAnalyticsData == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, competitionAnalyticsData);
                    return;
                }
            case 6:
                Analytics analyticsEntity = (Analytics) obj;
                statement.bindLong(1, analyticsEntity.id);
                // Season analytics bind the season id at position 2 and use the replacing
                // statement, so an existing id is overwritten.
                statement.bindLong(2, analyticsEntity.seasonId);
                this.database.getClass();
                String seasonAnalyticTypeName = BiathlonDao.achievementTypeToString(analyticsEntity.analyticType);
                statement.bindString(3, seasonAnalyticTypeName);
                String seasonAnalyticsData = analyticsEntity.data;
                if (seasonAnalyticsData == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, seasonAnalyticsData);
                    return;
                }
            case 7:
                PersonState personState = (PersonState) obj;
                // All nineteen positions follow the running_person column order. Positions 1 to 3
                // are longs. The values at 4 to 12 and race time at 15 are doubles. Positions 13,
                // 14, 16, 17 and 18 are longs.
                statement.bindLong(1, personState.id);
                statement.bindLong(2, personState.personId);
                statement.bindLong(3, personState.racePartId);
                statement.bindDouble(personState.startTime, 4);
                statement.bindDouble(personState.position, 5);
                statement.bindDouble(personState.startStrength, 6);
                statement.bindDouble(personState.baseStamina, 7);
                statement.bindDouble(personState.baseSpeed, 8);
                statement.bindDouble(personState.shootingProne, 9);
                statement.bindDouble(personState.shootingStand, 10);
                statement.bindDouble(personState.speedSetup, 11);
                statement.bindDouble(personState.shootingSetup, 12);
                statement.bindLong(13, personState.shootingErrors);
                statement.bindLong(14, personState.shootingAdds);
                statement.bindDouble(personState.raceTime, 15);
                statement.bindLong(16, personState.shootingState);
                statement.bindLong(17, personState.preRaceStand);
                statement.bindLong(18, personState.stage);
                this.database.getClass();
                // Sex is written as text from categoryToString, the converter the team branch also
                // uses for its Gender field.
                String sexName = BiathlonDao.categoryToString(personState.sex);
                statement.bindString(19, sexName);
                return;
            case 8:
                PersonInfo personInfo = (PersonInfo) obj;
                // person_info rows carry the person id and season id, then the info type as text
                // from statisticTypeToString, then nullable data at position 5.
                statement.bindLong(1, personInfo.id);
                statement.bindLong(2, personInfo.personId);
                statement.bindLong(3, personInfo.seasonId);
                this.database.getClass();
                String personInfoTypeName = BiathlonDao.statisticTypeToString(personInfo.personInfoType);
                statement.bindString(4, personInfoTypeName);
                String personInfoData = personInfo.data;
                if (personInfoData == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, personInfoData);
                    return;
                }
            case 9:
                LabelledEntry labelledEntry = (LabelledEntry) obj;
                // A LabelledEntry fills team_info: country id, season id, its label type as text
                // from rankingTypeToString in the team_info_type column, then nullable data.
                statement.bindLong(1, labelledEntry.id);
                statement.bindLong(2, labelledEntry.countryId);
                statement.bindLong(3, labelledEntry.seasonId);
                this.database.getClass();
                String labelTypeName = BiathlonDao.rankingTypeToString(labelledEntry.labelType);
                statement.bindString(4, labelTypeName);
                String labelledEntryData = labelledEntry.data;
                if (labelledEntryData == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, labelledEntryData);
                    return;
                }
            case 10:
                RaceEvent raceEvent = (RaceEvent) obj;
                // A race_event row refers to a running_person id at 2 and a race part id at 3,
                // followed by race and person times as doubles.
                statement.bindLong(1, raceEvent.id);
                statement.bindLong(2, raceEvent.runningPersonId);
                statement.bindLong(3, raceEvent.racePartId);
                statement.bindDouble(raceEvent.raceTime, 4);
                statement.bindDouble(raceEvent.personTime, 5);
                RaceEventType raceEventType = raceEvent.eventType;
                // Unlike the other converters, raceEventName is called with the DAO instance as
                // well as the event type.
                String s = BiathlonDao.raceEventName(this.database, raceEventType);
                statement.bindString(6, s);
                statement.bindLong(7, raceEvent.shootingState);
                // priority is a double, while shooting state, errors and adds are longs; pre-race
                // time ends the row at position 11.
                statement.bindDouble(raceEvent.priority, 8);
                statement.bindLong(9, raceEvent.shootingErrors);
                statement.bindLong(10, raceEvent.shootingAdds);
                statement.bindDouble(raceEvent.preRaceTime, 11);
                return;
            case 11:
                RaceUIEvent raceUIEvent = (RaceUIEvent) obj;
                statement.bindLong(1, raceUIEvent.id);
                statement.bindLong(2, raceUIEvent.raceEventId);
                this.database.getClass();
                RacePhase uiEventType = raceUIEvent.uiEventType;
                String uiEventTypeName;
                // The UI event type is mapped from its ordinal with a fixed name table; for
                // example, ordinal 6 writes PRIMARY_SHOOT. Reordering RacePhase constants changes
                // the stored text, and an ordinal above 10 throws IllegalArgumentException.
                switch (uiEventType.ordinal()) {
                    case 0:
                        uiEventTypeName = "PRIMARY_NEW";
                        break;
                    case 1:
                        uiEventTypeName = "PRIMARY_FROM_SECONDARY";
                        break;
                    case 2:
                        uiEventTypeName = "PRIMARY_FINISHED";
                        break;
                    case 3:
                        uiEventTypeName = "SECONDARY_NEW";
                        break;
                    case 4:
                        uiEventTypeName = "SECONDARY_FROM_PRIMARY";
                        break;
                    case 5:
                        uiEventTypeName = "SECONDARY_FINISHED";
                        break;
                    case 6:
                        uiEventTypeName = "PRIMARY_SHOOT";
                        break;
                    case 7:
                        uiEventTypeName = "SECONDARY_SHOOT";
                        break;
                    case 8:
                        uiEventTypeName = "IDLE";
                        break;
                    case 9:
                        uiEventTypeName = "RESERVED";
                        break;
                    case 10:
                        uiEventTypeName = "RESERVED_FINISHED";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + uiEventType);
                }
                statement.bindString(3, uiEventTypeName);
                // Start time, end time and priority go in as doubles at positions 4 to 6, between
                // the two text-mapped enums.
                statement.bindDouble(raceUIEvent.startTime, 4);
                statement.bindDouble(raceUIEvent.endTime, 5);
                statement.bindDouble(raceUIEvent.priority, 6);
                CurveType finishingFunc = raceUIEvent.finishingFunc;
                String finishingFuncName;
                // The finishing curve is stored the same way, with names for ordinals 0 to 4. Any
                // other ordinal throws after positions 1 to 6 are already bound.
                switch (finishingFunc.ordinal()) {
                    case 0:
                        finishingFuncName = "NORMAL";
                        break;
                    case 1:
                        finishingFuncName = "LINEAR_UP";
                        break;
                    case 2:
                        finishingFuncName = "LINEAR_DOWN";
                        break;
                    case 3:
                        finishingFuncName = "SPLINE_UP";
                        break;
                    case 4:
                        finishingFuncName = "SPLINE_DOWN";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + finishingFunc);
                }
                statement.bindString(7, finishingFuncName);
                return;
            case 12:
                // This matches the type 10 binding exactly; only the statement's conflict rule
                // differs, so the two branches must change together to keep the columns aligned.
                RaceEvent raceEvent2 = (RaceEvent) obj;
                statement.bindLong(1, raceEvent2.id);
                statement.bindLong(2, raceEvent2.runningPersonId);
                statement.bindLong(3, raceEvent2.racePartId);
                statement.bindDouble(raceEvent2.raceTime, 4);
                statement.bindDouble(raceEvent2.personTime, 5);
                RaceEventType raceEventType2 = raceEvent2.eventType;
                String s2 = BiathlonDao.raceEventName(this.database, raceEventType2);
                statement.bindString(6, s2);
                statement.bindLong(7, raceEvent2.shootingState);
                statement.bindDouble(raceEvent2.priority, 8);
                statement.bindLong(9, raceEvent2.shootingErrors);
                statement.bindLong(10, raceEvent2.shootingAdds);
                statement.bindDouble(raceEvent2.preRaceTime, 11);
                return;
            default:
                // Default branch for every other type, matching the team statement. Sex goes in as
                // text from categoryToString, and disabled is stored as 1 or 0.
                Team team = (Team) obj;
                statement.bindLong(1, team.id);
                statement.bindLong(2, team.countryId);
                Gender gender = team.sex;
                this.database.getClass();
                String genderName = BiathlonDao.categoryToString(gender);
                statement.bindString(3, genderName);
                statement.bindLong(4, team.lastSeasonPosition);
                statement.bindLong(5, team.disabled ? 1L : 0L);
                return;
        }
    }
}
