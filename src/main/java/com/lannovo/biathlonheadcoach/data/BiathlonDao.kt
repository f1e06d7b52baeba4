/*
 * Holds the game's whole stored world: the calendar of seasons, competitions, races and parts;
 * countries, teams, persons and their features; the running race's persons, events and split
 * tables; the results in race_history; and the summaries in the analitics tables. Abstract queries
 * each read or write one step, while open @Transaction methods chain them into game steps.
 * generateNewSeason copies a calendar a year on, saveHistoryItems turns a race's finish splits
 * into history rows, and updatePersonInfo and the summaries derive medals and cup tables from that
 * history. generateRetirements and collectJuniors move persons between statuses. Many queries
 * resolve their scope through app_state (current_season, current_competition, last_finished_race,
 * selected_team_race), so those fields must be set before the queries that read them.
 */
package com.lannovo.biathlonheadcoach.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.CompetitionAnalitics
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RaceAnalitics
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RaceTables
import com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.entity.SeasonTeam
import com.lannovo.biathlonheadcoach.data.entity.Team
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.utils.Utils
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.utils.StatUtils
import com.lannovo.biathlonheadcoach.data.memory.PersonNumRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.CountryPosition
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonBestPlace
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.PersonNumPlaces
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RaceCompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryWithSumPoints
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent
import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam
import com.lannovo.biathlonheadcoach.data.relations.TablePerson
import com.lannovo.biathlonheadcoach.data.relations.TablePersonItem
import com.lannovo.biathlonheadcoach.data.relations.TeamCountry
import com.lannovo.biathlonheadcoach.utils.RetirementUtils
import kotlinx.coroutines.flow.Flow
import kotlin.random.Random

/**
 * Room access to every table of BiathlonDatabase; DatabaseRepository is its only caller. app_state
 * has exactly one row, so its updates carry no WHERE clause. Enum parameters are bound as their
 * names. Flow queries follow the tables they read; the suspend ones read once.
 */
@Dao
abstract class BiathlonDao {

    /**
     * Inserts. The id is returned where the caller links child rows to the new row.
     */
    @Insert
    abstract suspend fun insertCompetition(competition: Competition): Long

    /**
     * generateNewSeason passes a season with id 0 and uses the returned row id as the new season's
     * key for its competitions.
     */
    @Insert
    abstract suspend fun insertSeason(season: Season): Long

    /**
     * Uses the default ABORT conflict strategy, so inserting a row whose key already exists throws
     * instead of replacing it.
     */
    @Insert
    abstract suspend fun insertPerson(person: Person): Long

    /**
     * Uses the default ABORT strategy, so a duplicate key throws.
     */
    @Insert
    abstract suspend fun insertCountry(country: Country): Long

    /**
     * generateNewSeason links the copied race parts to the id returned here.
     */
    @Insert
    abstract suspend fun insertRace(race: Race): Long

    /**
     * Returns no ids, so each part must carry its race_id before the call, as generateNewSeason
     * sets it.
     */
    @Insert
    abstract suspend fun insertRaceParts(raceParts: List<RacePart>)

    /**
     * The returned id is the running person's own key, which race events and split tables refer
     * to, not the person's id.
     */
    @Insert
    abstract suspend fun insertRunningPerson(person: RunningPerson): Long

    /**
     * Uses the default ABORT strategy, so a duplicate key throws.
     */
    @Insert
    abstract suspend fun insertTeam(team: Team): Long

    /**
     * Returns nothing, because features are keyed by person and feature rather than looked up by a
     * new id.
     */
    @Insert
    abstract suspend fun insertPersonFeature(personFeature: PersonFeature)

    /**
     * Takes the retirement and upgrade rows of generateRetirements and collectJuniors. An empty
     * list inserts nothing.
     */
    @Insert
    abstract suspend fun insertRaceAnalitics(items: List<RaceAnalitics>)

    /**
     * The returned id is the key that race UI events point to through race_event_id.
     */
    @Insert
    abstract suspend fun insertRaceEvent(event: RaceEvent): Long

    /**
     * Adds a single split row. updateAfterStep adds a whole step's rows through insertResultItems.
     */
    @Insert
    abstract suspend fun insertResultItem(resultItem: RaceTables)

    /**
     * saveHistoryItems writes all the rows of one race in this single call.
     */
    @Insert
    abstract suspend fun addRaceHistoryEvents(events: List<RaceHistory>)

    /**
     * season_id is the key, so picking a team again in the same season replaces the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTeamForSeason(st: SeasonTeam)

    /**
     * Whole-row updates by primary key.
     */
    @Update
    abstract suspend fun updatePersonFeatures(personFeatures: List<PersonFeature>)

    /**
     * Rows are matched by primary key, and a row whose key is not in the table changes nothing.
     */
    @Update
    abstract suspend fun updatePersons(persons: List<Person>)

    /**
     * Writes a step's running persons back by key. updateAfterStep calls it only when it is given
     * a list.
     */
    @Update
    abstract suspend fun updateRunningPersons(persons: List<RunningPerson>)

    /**
     * The single-row form of updateRunningPersons.
     */
    @Update
    abstract suspend fun updateRunningPerson(person: RunningPerson)

    /**
     * updateLastSeasonPositions writes the renumbered teams through this, whole rows included.
     */
    @Update
    abstract suspend fun updateTeams(teams: List<Team>)

    /**
     * Countries and teams. Countries 5 and 11 are the ones disableRussia switches.
     */
    @Query("SELECT * FROM country WHERE selectable = 1 ORDER BY name")
    abstract suspend fun getAllCountries(): List<Country>

    /**
     * Unlike getAllCountries, this also returns the non-selectable countries and orders them by
     * id. generateSeasonSummary passes this full list to StatUtils.
     */
    @Query("SELECT * FROM country ORDER BY id")
    abstract suspend fun getAllDbCountries(): List<Country>

    /**
     * Declared non-null, unlike getPerson, so it suits only short names that exist in the table.
     */
    @Query("SELECT * FROM country WHERE short_name = :short_name LIMIT 1")
    abstract suspend fun getCountryByShortName(short_name: String): Country

    /**
     * Sets the flag on every team of the two countries. The disabled teams then drop out of
     * getTeams, getAllPersonsForSex and every cup and medal table, which all filter on disabled =
     * 0.
     */
    @Query("update team set disabled = :value where country_id in (5, 11)")
    abstract suspend fun disableRussia(value: Boolean)

    /**
     * True as soon as one team of the two countries is disabled, even if the other is not.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM team WHERE country_id IN (5, 11) AND disabled = 1)")
    abstract suspend fun isDisabledRussia(): Boolean

    /**
     * Women's positions above 6 move up by two, e.g. 7 becomes 5 and 9 becomes 7. Positions 1 to 6
     * are left as they are.
     */
    @Query("update team set last_season_position = last_season_position - 2 where sex = 'WOMEN' and last_season_position > 6")
    abstract suspend fun updateWomenTeamPositionsWithoutRussia()

    /**
     * Men's positions 5 to 8 move up by one, e.g. 5 becomes 4 and 8 becomes 7. Positions 9 and
     * above are left as they are.
     */
    @Query("update team set last_season_position = last_season_position - 1 where sex = 'MEN' and last_season_position > 4 and last_season_position < 9")
    abstract suspend fun updateMenTeamPositionsWithoutRussia()

    /**
     * Men's positions above 9 move up by two, e.g. 10 becomes 8, and 9 is left as it is. Run
     * before updateMenTeamPositionsWithoutRussia, a team moved from 10 to 8 here would be moved
     * again to 7 there.
     */
    @Query("update team set last_season_position = last_season_position - 2 where sex = 'MEN' and last_season_position > 9")
    abstract suspend fun updateMenTeamPositionsWithoutBelarus()

    @Transaction
    @Query("SELECT * FROM team WHERE country_id = :country_id AND sex = :sex LIMIT 1")
    abstract suspend fun getTeam(country_id: Int, sex: TeamSex): TeamCountry

    /**
     * Only enabled teams are returned, in id order. updateLastSeasonPositions ranks this list, so
     * disabled teams keep their old position.
     */
    @Transaction
    @Query("SELECT * FROM team WHERE sex = :sex AND disabled = 0 ORDER BY id")
    abstract suspend fun getTeams(sex: TeamSex): List<TeamCountry>

    /**
     * Includes disabled teams, unlike getTeams.
     */
    @Transaction
    @Query("SELECT * FROM team ORDER BY id")
    abstract suspend fun getAllTeams(): List<TeamCountry>

    /**
     * One row per country: the sum of its teams' last season positions (0 means none yet).
     */
    @Query("SELECT country_id, SUM(last_season_position) AS sum_position FROM team WHERE disabled = 0 GROUP BY country_id")
    abstract suspend fun getSumLastSeasonPos(): List<CountryPosition>

    /**
     * Counts every team with a positive position, disabled teams included.
     */
    @Query("SELECT COUNT(*) FROM team WHERE last_season_position > 0")
    abstract suspend fun getNumLastSeasonCorrectPositions(): Int

    /**
     * The player's nation (app_state.team_country, 0 until one is picked) and its season history.
     */
    @Query("SELECT * FROM country WHERE id = (SELECT team_country FROM app_state LIMIT 1)")
    abstract suspend fun getTeamCountry(): Country?

    @Query("SELECT * FROM country WHERE id = (SELECT team_country FROM app_state LIMIT 1)")
    abstract fun getTeamCountryFlow(): Flow<Country?>

    /**
     * The update has no WHERE clause, so it writes the player's nation into the single app_state
     * row.
     */
    @Query("UPDATE app_state SET team_country = :countryId")
    abstract suspend fun setTeamCountry(countryId: Int)

    /**
     * Returns the same field that getTeamCountry resolves, as a raw id that is 0 while no nation
     * is picked.
     */
    @Query("SELECT team_country FROM app_state LIMIT 1")
    abstract suspend fun getTargetCountryId(): Int

    /**
     * Declared non-null, so it is meant for seasons that already have a season_team row.
     */
    @Query("SELECT country_id FROM season_team WHERE season_id = :seasonId")
    abstract suspend fun getCountryForSeason(seasonId: Int): Int

    /**
     * One row per season, since season_id is the key that insertTeamForSeason replaces on.
     */
    @Query("SELECT * FROM season_team ORDER BY season_id")
    abstract suspend fun getTeamsPerSeasons(): List<SeasonTeam>

    /**
     * Persons. Status 0 is a senior team member, 1 a junior or reserve.
     */
    @Query("SELECT * FROM person WHERE id = :id")
    abstract suspend fun getPerson(id: Int): Person?

    @Query("SELECT * FROM person WHERE name = :name AND team_id = :team_id LIMIT 1")
    abstract suspend fun getPerson(name: String, team_id: Int): Person?

    @Query("SELECT id FROM person ORDER BY id")
    abstract suspend fun getAllPersonIds(): List<Int>

    /**
     * Returns the person with team and features, all read in one transaction. An unknown id gives
     * null.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE id = :id")
    abstract suspend fun getPersonTeamById(id: Int): PersonTeam?

    @Transaction
    @Query("SELECT * FROM person WHERE id IN (:id_list)")
    abstract suspend fun getPersonsByIds(id_list: List<Int>): List<PersonTeam>

    /**
     * Only seniors (status 0) of the team, in id order.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE team_id = :team_id AND status = 0 ORDER BY id")
    abstract suspend fun getTeamMembers(team_id: Int): List<PersonTeam>

    /**
     * The WHERE on team columns drops persons without a team, so the LEFT JOIN acts as an inner
     * join. Persons of every status are returned, retired ones (status 2) included, so
     * generateNewSeason also ages them.
     */
    @Transaction
    @Query("SELECT person.* from person LEFT JOIN team ON person.team_id = team.id WHERE team.sex = :sex AND team.disabled = 0")
    abstract suspend fun getAllPersonsForSex(sex: TeamSex): List<PersonTeam>

    /**
     * Senior members of the player's women's and men's teams.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE status = 0 AND team_id IN (SELECT id FROM team WHERE sex = 'WOMEN' AND country_id = (SELECT team_country FROM app_state LIMIT 1)) ORDER BY id")
    abstract fun getTeamMembersWomen(): Flow<List<PersonTeam>>

    /**
     * The men's counterpart of getTeamMembersWomen; the flow emits again when person, team or
     * app_state change.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE status = 0 AND team_id IN (SELECT id FROM team WHERE sex = 'MEN' AND country_id = (SELECT team_country FROM app_state LIMIT 1)) ORDER BY id")
    abstract fun getTeamMembersMen(): Flow<List<PersonTeam>>

    /**
     * Persons listed in app_state.selected_team_race ("id,id,..."), in the order of that list.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE instr(',' || (SELECT selected_team_race FROM app_state LIMIT 1) || ',', ',' || id || ',') > 0 ORDER BY instr(',' || (SELECT selected_team_race FROM app_state LIMIT 1) || ',', ',' || id || ',')")
    abstract fun getSelectedTeamMembers(): Flow<List<PersonTeam>>

    /**
     * Orders the same way as getSelectedTeamMembers but stops at one row, so the list holds at
     * most the first selected starter.
     */
    @Transaction
    @Query("SELECT * FROM person WHERE instr(',' || (SELECT selected_team_race FROM app_state LIMIT 1) || ',', ',' || id || ',') > 0 ORDER BY instr(',' || (SELECT selected_team_race FROM app_state LIMIT 1) || ',', ',' || id || ',') LIMIT 1")
    abstract fun getFirstSelectedTeamMember(): Flow<List<PersonTeam>>

    /**
     * Every person gets twelve zero fields in the comma-separated form that setPersonBestResults
     * writes.
     */
    @Query("update person set best_results = '0,0,0,0,0,0,0,0,0,0,0,0' ")
    abstract suspend fun resetPersonBestResults()

    /**
     * Used by updatePersonsBestResults.
     */
    @Query("update person set best_results = :bestResults where id = :id")
    abstract suspend fun setPersonBestResults(bestResults: String, id: Int)

    /**
     * One UPDATE per entry inside one transaction, so a failure leaves none of them written. An
     * empty map writes nothing.
     */
    @Transaction
    open suspend fun updatePersonsBestResults(info: Map<Int, String>) {
        info.forEach { (id, bestResults) -> setPersonBestResults(bestResults, id) }
    }

    /**
     * Used by updatePersonsTrainingAmount.
     */
    @Query("UPDATE person SET training_amount = :amount WHERE id = :personId")
    abstract suspend fun setPersonTrainingAmount(personId: Int, amount: Double)

    /**
     * One UPDATE per entry inside one transaction. Ids that match no person change nothing.
     */
    @Transaction
    open suspend fun updatePersonsTrainingAmount(trainingAmounts: Map<Int, Double>) {
        trainingAmounts.forEach { (personId, amount) -> setPersonTrainingAmount(personId, amount) }
    }

    /**
     * Used by fixReservedTrainingAmounts.
     */
    @Query("UPDATE person SET training_amount = 100.0 WHERE status = 1 AND training_amount <= 0")
    abstract suspend fun fixReservedPersonsTrainingAmount()

    /**
     * Used by fixReservedTrainingAmounts.
     */
    @Query("UPDATE person_feature SET training_amount = 25.0 WHERE feature_id IN ('SHOOTING_PRONE', 'SHOOTING_STAND', 'SPEED', 'STAMINA') AND person_id IN (SELECT p.id FROM person p WHERE p.status = 1 AND (SELECT IFNULL(SUM(pf.training_amount), 0) FROM person_feature pf WHERE pf.person_id = p.id AND pf.feature_id IN ('SHOOTING_PRONE', 'SHOOTING_STAND', 'SPEED', 'STAMINA')) <= 0)")
    abstract suspend fun fixReservedFeaturesTrainingAmount()

    /**
     * A reserve (status 1) whose amounts were taken away gets the amounts a roster gives a new
     * person back: 100 in all, and 25 on each of the four trained features when they sum to 0 (the
     * features share the person's amount in proportion to these, so all four at 0 shares nothing).
     * Reserves with amounts of their own keep them.
     */
    @Transaction
    open suspend fun fixReservedTrainingAmounts() {
        // The two fixes test separate conditions (the person's own amount, then the sum of the
        // four feature amounts), so a reserve can get either fix or both.
        fixReservedPersonsTrainingAmount()
        // Runs in the same transaction as the person fix, so both fixes are stored together or not
        // at all.
        fixReservedFeaturesTrainingAmount()
    }

    /**
     * Person features. AGE holds the age in the current season.
     */
    @Query("SELECT * FROM person_feature WHERE person_id = :person_id")
    abstract suspend fun getPersonFeatures(person_id: Int): List<PersonFeature>

    /**
     * LIMIT 1 returns one row for the pair. A person lacking the feature gives null.
     */
    @Query("SELECT * FROM person_feature WHERE person_id = :person_id AND feature_id = :feature_id LIMIT 1")
    abstract suspend fun getPersonFeature(person_id: Int, feature_id: Feature): PersonFeature?

    @Query("SELECT MAX(value) FROM person_feature WHERE feature_id = :feature")
    abstract suspend fun getMaxFeatureValue(feature: Feature): Double?

    /**
     * The highest value of each feature over all persons; a feature nobody has is left out.
     */
    @Transaction
    open suspend fun getFeatureMaxes(): Map<Feature, Double> =
        Feature.values().mapNotNull { feature -> getMaxFeatureValue(feature)?.let { feature to it } }.toMap()

    /**
     * Leaves valueChange as it is, and a person without the feature row changes nothing.
     */
    @Query("UPDATE person_feature SET value = :value WHERE person_id = :person_id AND feature_id = :feature_id")
    abstract suspend fun updateFeatureValue(person_id: Int, feature_id: Feature, value: Double)

    /**
     * One UPDATE per entry. Features missing from the map keep their value.
     */
    @Transaction
    open suspend fun updatePersonFeaturesValues(person_id: Int, values: Map<Feature, Double>) {
        values.forEach { (feature, value) -> updateFeatureValue(person_id, feature, value) }
    }

    /**
     * Used by updatePersonFeaturesTrainingAmount.
     */
    @Query("UPDATE person_feature SET training_amount = :amount WHERE person_id = :person_id AND feature_id = :feature_id")
    abstract suspend fun setFeatureTrainingAmount(person_id: Int, feature_id: Feature, amount: Double)

    /**
     * One UPDATE per entry in one transaction. Features missing from the map keep their amount.
     */
    @Transaction
    open suspend fun updatePersonFeaturesTrainingAmount(person_id: Int, trainingAmounts: Map<Feature, Double>) {
        trainingAmounts.forEach { (feature, amount) -> setFeatureTrainingAmount(person_id, feature, amount) }
    }

    /**
     * Stores the strength, form and mood a race left the person with.
     */
    @Transaction
    open suspend fun updateAfterRace(personId: Int, strength: Double, form: Double, mood: Double) {
        // The three writes share the method's transaction, so a race never leaves only some of
        // them stored.
        updateFeatureValue(personId, Feature.STRENGTH, strength)
        updateFeatureValue(personId, Feature.FORM, form)
        updateFeatureValue(personId, Feature.MOOD, mood)
    }

    /**
     * Clears the last-change marker of every feature of every person, which the list's change
     * icons read.
     */
    @Query("update person_feature set valueChange = 0")
    abstract suspend fun resetPersonFeaturesValuesChange()

    /**
     * Used by resetPersonFeaturesPreSeason.
     */
    @Query("update person_feature set value = 100.0 where feature_id in ('MOOD', 'FORM', 'STRENGTH')")
    abstract suspend fun resetSeasonFeatureValues()

    /**
     * Used by resetPersonFeaturesPreSeason.
     */
    @Query("update person_feature set value = value + 1 where feature_id = 'AGE'")
    abstract suspend fun increasePersonsAge()

    /**
     * Mood, form and strength back to 100, everybody one year older.
     */
    @Transaction
    open suspend fun resetPersonFeaturesPreSeason() {
        // The season values are reset first and the ages raised second. The two touch different
        // features, so the order does not change the result.
        resetSeasonFeatureValues()
        increasePersonsAge()
    }

    /**
     * Number of persons with an AGE feature; 0 for a database without ages.
     */
    @Query("SELECT COUNT(*) FROM person_feature WHERE feature_id = 'AGE'")
    abstract suspend fun hasAgeFeatures(): Int

    /**
     * Persons younger than ageLimit once seasonAdd seasons are added to their current age
     * (seasonAdd is negative for a past season).
     */
    @Query("SELECT p.id FROM person p JOIN person_feature pf ON p.id = pf.person_id WHERE pf.feature_id = 'AGE' AND pf.value + :seasonAdd < :ageLimit")
    abstract suspend fun getAllUnder25(seasonAdd: Int, ageLimit: Int): List<Int>

    /**
     * Same filter as getAllUnder25, emitted again whenever person or person_feature changes.
     */
    @Query("SELECT p.id FROM person p JOIN person_feature pf ON p.id = pf.person_id WHERE pf.feature_id = 'AGE' AND pf.value + :seasonAdd < :ageLimit")
    abstract fun getAllUnder25Flow(seasonAdd: Int, ageLimit: Int): Flow<List<Int>>

    /**
     * The under-25 list of a season: the limit is 23 under rules above 1, otherwise 25.
     */
    @Transaction
    open suspend fun getAllUnder25ForSeason(seasonId: Int): List<Int> {
        // With no current season there is nothing to offset the ages from, so the list is empty.
        val current = getCurrentSeason() ?: return emptyList()
        val season = getSeason(seasonId) ?: return emptyList()
        // The offset is the season's start year minus the current one. For example, reading a
        // season two years back under rules 2 gives seasonAdd -2 and limit 23, so a person now 24
        // counts (22 < 23) and one now 25 does not.
        return getAllUnder25(season.start_year - current.start_year, if (season.rules > 1) 23 else 25)
    }

    /**
     * A missing current season yields id 0, but getAllUnder25ForSeason already returns an empty
     * list in that case.
     */
    @Transaction
    open suspend fun getAllUnder25ForCurrentSeason(): List<Int> =
        getAllUnder25ForSeason(getCurrentSeason()?.id ?: 0)

    /**
     * Person infos (career records per person and season).
     */
    @Query("SELECT * FROM person_info WHERE person_id = :personId")
    abstract suspend fun getPersonInfoForPerson(personId: Int): List<PersonInfo>

    /**
     * The always-true WHERE clause removes every row, after which checkPersonInfo rebuilds the
     * infos.
     */
    @Query("delete from person_info where 1")
    abstract suspend fun clearPersonInfos()

    /**
     * checkPersonInfo treats any count above 0 as infos already built.
     */
    @Query("SELECT COUNT(*) FROM person_info")
    abstract suspend fun getPersonInfosCount(): Int

    /**
     * Person infos are built race by race (updatePersonInfo). A database that has finished races
     * but no infos (one from before person_info, or one whose infos were cleared) gets them built
     * up to its last finished race; a new game, with no finished race, has none to build.
     */
    @Transaction
    open suspend fun checkPersonInfo() {
        // A table holding any rows at all skips the rebuild, even if those rows cover only some
        // races.
        if (getPersonInfosCount() > 0) return
        // No last finished race means a new game, and nothing is built.
        val lastRace = getLastRaceOnce() ?: return
        // Walks back from the last finished race by id until getPreviousRaceId returns 0, which it
        // does when no smaller id exists. For example, with races 1 to 5 and last finished 3,
        // races 3, 2 and 1 are added; later races are never visited.
        var raceId = lastRace.race.id
        while (raceId > 0) {
            getRace(raceId)?.let { updatePersonInfo(it) }
            raceId = getPreviousRaceId(raceId)
        }
    }

    /**
     * Runs in one transaction, so a failure leaves no sum half-added. Each call adds the race's
     * medals again, so a race must be passed once.
     */
    @Transaction
    open suspend fun updatePersonInfo(race: Race) {
        // The race's medals are added to each medallist's season sums (the medal weights of
        // Utils.getMedalType): all medals, the personal (non-relay) ones, and those of the world
        // championships or the olympics.
        val competitionType = getCompetitionTypeOf(race.competition_id)
        // The infos are kept per season of the race's competition, so medals of one season never
        // add to another's rows.
        val seasonId = getSeasonIdOf(race.competition_id)
        // Only history rows with a medal weight count; a place without a medal adds nothing.
        for (item in getRaceHistoryItems(race.id).filter { it.historyItem.medal > 0 }) {
            // Every medal goes into ALL_MEDALS_ALL. The remaining types depend on relay and
            // championship. For example, an individual world championship medal adds to four
            // types, while a cup relay medal adds to only one.
            val types = mutableListOf(PersonInfoType.ALL_MEDALS_ALL)
            if (!item.historyItem.is_relay) types.add(PersonInfoType.ALL_MEDALS_PERSONAL)
            if (competitionType == CompetitionType.WORLD) {
                types.add(PersonInfoType.WORLD_MEDALS_TOTAL)
                if (!item.historyItem.is_relay) types.add(PersonInfoType.WORLD_MEDALS_PERSONAL)
            }
            if (competitionType == CompetitionType.OLYMPICS) {
                types.add(PersonInfoType.OLYMPICS_MEDALS_ALL)
                if (!item.historyItem.is_relay) types.add(PersonInfoType.OLYMPICS_MEDALS_PERSONAL)
            }
            // A missing row is inserted with the medal as its text. An existing row has its text
            // parsed and the medal added, e.g. data "7" plus 2 stores "9". Text that does not
            // parse counts as 0.
            for (type in types) {
                val info = getPersonInfoOf(item.historyItem.person_id, seasonId, type)
                if (info == null) {
                    insertPersonInfo(PersonInfo(0, item.historyItem.person_id, seasonId, type, item.historyItem.medal.toString()))
                } else {
                    updatePersonInfoRow(info.copy(data = ((info.data.toIntOrNull() ?: 0) + item.historyItem.medal).toString()))
                }
            }
        }
    }

    /**
     * Declared non-null and read back as the enum's stored name.
     */
    @Query("SELECT competition_type FROM competition WHERE id = :competitionId")
    abstract suspend fun getCompetitionTypeOf(competitionId: Int): CompetitionType

    /**
     * Gives the season that updatePersonInfo files the competition's medals under.
     */
    @Query("SELECT season_id FROM competition WHERE id = :competitionId")
    abstract suspend fun getSeasonIdOf(competitionId: Int): Int

    /**
     * One row per person, season and type is expected. LIMIT 1 takes the first if there are more.
     */
    @Query("SELECT * FROM person_info WHERE person_id = :personId AND season_id = :seasonId AND person_info_type = :type LIMIT 1")
    abstract suspend fun getPersonInfoOf(personId: Int, seasonId: Int, type: PersonInfoType): PersonInfo?

    @Insert
    abstract suspend fun insertPersonInfo(info: PersonInfo)

    /**
     * Writes the whole row back by key, including the new data text.
     */
    @Update
    abstract suspend fun updatePersonInfoRow(info: PersonInfo)

    /**
     * Season 0 holds the career totals, so passing 0 reads those.
     */
    @Query("SELECT * FROM person_info WHERE season_id = :seasonId")
    abstract suspend fun getPersonInfosForSeason(seasonId: Int): List<PersonInfo>

    /**
     * REPLACE lets rows copied from an existing total overwrite it by key, while new rows are
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun savePersonInfos(items: List<PersonInfo>)

    /**
     * The medal counts of the season are added to each person's career totals, the rows kept under
     * season 0 (a person without one gets it).
     */
    @Transaction
    open suspend fun updateTotalMedalsPersonInfos(currentSeasonId: Int) {
        // Only these six medal types carry over into the career totals; other info types of the
        // season are left out.
        val medalTypes = listOf(
            PersonInfoType.OLYMPICS_MEDALS_ALL, PersonInfoType.OLYMPICS_MEDALS_PERSONAL,
            PersonInfoType.WORLD_MEDALS_TOTAL, PersonInfoType.WORLD_MEDALS_PERSONAL,
            PersonInfoType.ALL_MEDALS_ALL, PersonInfoType.ALL_MEDALS_PERSONAL
        )
        // The career totals read once before the loop. Each season row is matched against this
        // list.
        val totals = getPersonInfosForSeason(0)
        // Each season row of a medal type is paired with the same person's total of the same type.
        val updated = getPersonInfosForSeason(currentSeasonId).filter { it.person_info_type in medalTypes }.map { info ->
            val total = totals.firstOrNull { it.person_id == info.person_id && it.person_info_type == info.person_info_type }
            // Both texts are parsed, with non-numbers as 0, e.g. a total "12" and a season "3"
            // make 15.
            val sum = (total?.data?.toIntOrNull() ?: 0) + (info.data.toIntOrNull() ?: 0)
            // An existing total keeps its id, so savePersonInfos replaces it. A person without one
            // gets a new season-0 row.
            total?.copy(data = sum.toString()) ?: PersonInfo(0, info.person_id, 0, info.person_info_type, sum.toString())
        }
        // Each call adds the season's counts once more, so it belongs once per finished season.
        savePersonInfos(updated)
    }

    /**
     * Seasons. app_state.current_season is the one being played.
     */
    @Query("SELECT * FROM season WHERE id = :id")
    abstract suspend fun getSeason(id: Int): Season?

    @Query("SELECT * FROM season WHERE id < :id ORDER BY id")
    abstract suspend fun getSeasonsBefore(id: Int): List<Season>

    /**
     * Every season in id order; the flow emits again when the season table changes.
     */
    @Query("SELECT * FROM season ORDER BY id")
    abstract fun getAllSeasons(): Flow<List<Season>>

    /**
     * Seasons that have a summary, i.e. finished ones.
     */
    @Query("SELECT * FROM season WHERE id IN (SELECT season_id FROM season_analitics) ORDER BY id")
    abstract fun getAllHistorySeasons(): Flow<List<Season>>

    /**
     * Seasons with no race after raceId; a null raceId means the last finished race.
     */
    @Query("SELECT * FROM season WHERE id IN (SELECT season_id FROM competition) AND NOT EXISTS (SELECT 1 FROM race r JOIN competition c ON r.competition_id = c.id WHERE c.season_id = season.id AND r.id > IFNULL(:raceId, (SELECT last_finished_race FROM app_state LIMIT 1))) ORDER BY id")
    abstract suspend fun getFinishedSeasons(raceId: Int?): List<Season>

    /**
     * The one-shot form of getCurrentSeasonFlow. It is null while current_season matches no row.
     */
    @Query("SELECT * FROM season WHERE id = (SELECT current_season FROM app_state LIMIT 1)")
    abstract suspend fun getCurrentSeason(): Season?

    @Query("SELECT * FROM season WHERE id = (SELECT current_season FROM app_state LIMIT 1)")
    abstract fun getCurrentSeasonFlow(): Flow<Season?>

    /**
     * The season of the last finished race; before the first race, the current season.
     */
    @Query("SELECT IFNULL((SELECT c.season_id FROM race r JOIN competition c ON r.competition_id = c.id WHERE r.id = (SELECT last_finished_race FROM app_state LIMIT 1)), (SELECT current_season FROM app_state LIMIT 1))")
    abstract suspend fun getLastRelevantSeasonId(): Int

    /**
     * Moves the whole app into another season, because every query without a season parameter
     * follows this field.
     */
    @Query("UPDATE app_state SET current_season = :seasonId")
    abstract suspend fun setCurrentSeason(seasonId: Int)

    /**
     * The latest season that has competitions.
     */
    @Query("SELECT * FROM season WHERE id = (SELECT MAX(season_id) FROM competition)")
    abstract suspend fun getMaxGeneratedSeason(): Season?

    @Query("SELECT IFNULL(MIN(id), 0) FROM race WHERE competition_id IN (SELECT id FROM competition WHERE season_id = :seasonId)")
    abstract suspend fun getFirstSeasonRaceId(seasonId: Int): Int

    /**
     * Compares season ids with the given number: every season whose id is larger gets ruleNo, e.g.
     * 3 sets seasons 4, 5 and on.
     */
    @Query("update season set rules = :ruleNo where id > :raceOldMaxIndex")
    abstract suspend fun setSeasonRulesFrom(raceOldMaxIndex: Int, ruleNo: Int)

    /**
     * The counterpart of setSeasonRulesFrom for ids up to and including the number.
     */
    @Query("update season set rules = :ruleNo where id <= :raceOldMaxIndex")
    abstract suspend fun setSeasonRulesUpTo(raceOldMaxIndex: Int, ruleNo: Int)

    /**
     * updateLastSeasonPositions stores the season it ranked, so a second call for that season
     * returns early.
     */
    @Query("update app_state set positions_generated_season_id = :seasonId")
    abstract suspend fun updatePositionsGeneratedSeasonId(seasonId: Int)

    /**
     * Read by updateLastSeasonPositions as its done-once guard.
     */
    @Query("SELECT positions_generated_season_id FROM app_state LIMIT 1")
    abstract suspend fun getPositionsGeneratedSeasonId(): Int

    /**
     * Season templates copied by generateNewSeason.
     */
    @Query("SELECT * FROM competition WHERE season_id = :fromSeasonId ORDER BY id")
    abstract suspend fun getDefaultCompetitions(fromSeasonId: Int): List<Competition>

    /**
     * Races of a competition in id order, which generateNewSeason copies so the new ids keep the
     * same order.
     */
    @Query("SELECT * FROM race WHERE competition_id = :competition_id ORDER BY id")
    abstract suspend fun getDefaultRaces(competition_id: Int): List<Race>

    /**
     * Counts every race of every season.
     */
    @Query("SELECT COUNT(*) FROM race")
    abstract suspend fun getNumAllRaces(): Int

    /**
     * Counts every competition of every season.
     */
    @Query("SELECT COUNT(*) FROM competition")
    abstract suspend fun getNumAllCompetitions(): Int

    /**
     * Season end.
     */
    @Insert
    abstract suspend fun insertSeasonAnalitics(items: List<SeasonAnalitics>)

    /**
     * Used by generateSeasonSummary so that the new summary replaces the season's earlier one.
     */
    @Query("DELETE FROM season_analitics WHERE season_id = :seasonId")
    abstract suspend fun clearSeasonSummary(seasonId: Int)

    /**
     * Status 0 is a senior and 1 a junior or reserve. generateRetirements sets 2 for retired
     * persons, and collectJuniors sets 0 for juniors moved up.
     */
    @Query("UPDATE person SET status = :status WHERE id = :id")
    abstract suspend fun setPersonStatus(id: Int, status: Int)

    /**
     * Races each person ran in a season (relays included).
     */
    @Query("SELECT person_id, COUNT(*) AS num_races FROM race_history WHERE race_id IN (SELECT id FROM race WHERE competition_id IN (SELECT id FROM competition WHERE season_id = :seasonId)) GROUP BY person_id")
    abstract suspend fun getSeasonNumRaces(seasonId: Int): List<PersonNumRaces>

    /**
     * The next season's calendar, a copy of season's (the current one when null) a year later:
     * its competitions, races and race parts. Its championship is the Olympics where olympicsMap
     * has a host for the year it is held in (host code and name); after the Olympics it is a world
     * championship again, where the season before held its own. Every person then ages a season's
     * worth in the four skills (RetirementUtils.updatePersonFeaturesOnSeasonEnd; the player's own
     * athletes, who train, grow less by it); the AGE itself goes up with
     * resetPersonFeaturesPreSeason.
     */
    @Transaction
    open suspend fun generateNewSeason(season: Season?) {
        // A null season falls back to the current one. With neither, the method does nothing.
        val from = season ?: getCurrentSeason() ?: return
        // The new season starts a year later and keeps the rules of the season it copies.
        val newSeasonId = insertSeason(Season(0, from.start_year + 1, from.rules)).toInt()
        // The map is looked up by the year after the new season's start year, e.g. copying 2024
        // makes season 2025 and looks up 2026. An entry holds the place at [0] and the name at
        // [1].
        val olympics = olympicsMap[from.start_year + 2]
        // The first world championship of the season before the one being copied. It gives back
        // its place and name when an Olympic championship turns into a world championship again.
        val worldBefore = getSeasonsBefore(from.id).lastOrNull()?.let { before ->
            getDefaultCompetitions(before.id).firstOrNull { it.competition_type == CompetitionType.WORLD }
        }
        for (template in getDefaultCompetitions(from.id)) {
            // Cups are copied as they are. Any other competition becomes the Olympics in a year
            // with a host. A copied Olympics otherwise becomes a world championship, taking
            // worldBefore's place and name, or its own when there is none.
            val competition = when {
                template.competition_type == CompetitionType.CUP -> template
                olympics != null -> template.copy(competition_type = CompetitionType.OLYMPICS, place = olympics[0], name = olympics[1])
                template.competition_type == CompetitionType.OLYMPICS ->
                    template.copy(competition_type = CompetitionType.WORLD, place = worldBefore?.place ?: template.place, name = worldBefore?.name ?: template.name)
                else -> template
            }
            // The copy gets id 0 for a new row, the new season's id, and both dates moved a year
            // on.
            val competitionId = insertCompetition(competition.copy(
                id = 0, season_id = newSeasonId,
                start_date = nextYearDate(competition.start_date), end_date = nextYearDate(competition.end_date)
            )).toInt()
            // competition still carries the template's id here, because only the inserted copy has
            // id 0, so the races are read from the template.
            for (race in getDefaultRaces(competition.id)) {
                // Each race is copied under the new competition with its date moved a year on.
                val raceId = insertRace(race.copy(id = 0, date = nextYearDate(race.date), competition_id = competitionId)).toInt()
                // The parts are copied with fresh ids and pointed at the new race, keeping
                // order_num and stage.
                insertRaceParts(getRaceParts(race.id).map { it.copy(id = 0, race_id = raceId) })
            }
        }
        // The maxima are read once before any person changes, so every person's growth is measured
        // against the same values.
        val maxes = getFeatureMaxes()
        // With no nation picked this is null, and no person counts as the player's own.
        val countryId = getTeamCountry()?.id
        // Women and men are taken together, every status included, as getAllPersonsForSex returns
        // them.
        for (person in getAllPersonsForSex(TeamSex.WOMEN) + getAllPersonsForSex(TeamSex.MEN)) {
            val values = RetirementUtils.updatePersonFeaturesOnSeasonEnd(person, maxes, person.team.team.country_id == countryId)
            // Only the features in the returned map are written; the rest keep their values.
            updatePersonFeaturesValues(person.person.id, values)
        }
    }

    /**
     * A date a year later; the calendar keeps both forms, "20241129" and "2024-11-29".
     */
    private fun nextYearDate(date: String): String =
        date.take(4).toIntOrNull()?.let { (it + 1).toString() + date.drop(4) } ?: date

    /**
     * The season's summary (season_analitics, "Key=Value|..." rows, StatUtils): the winners of
     * the cups, of under 25 (23), of each race type, of the relays and of the nations cups; the best
     * man and woman by medals of the season and of its championship; and the player's nation: its
     * places in the nations cups (with next season's quotas), relays and medal tables, and each of
     * its athletes with points. A summary made again replaces the season's earlier one.
     */
    @Transaction
    open suspend fun generateSeasonSummary(season: Season) {
        // With no nation picked, 0 is passed as the nation to every StatUtils call.
        val countryId = getTeamCountry()?.id ?: 0
        val countries = getAllDbCountries()
        val under25 = getAllUnder25ForSeason(season.id)
        val items = mutableListOf<SeasonAnalitics>()
        // Each cup list is sorted by points, highest first, so its first row is the winner. An
        // empty list adds no item.
        fun best(list: List<PersonCupStatItem>, type: AnaliticType) {
            list.firstOrNull()?.let { items.add(StatUtils.getBestCupAnaliticsItem(it, type, countries, countryId, season.id)) }
        }
        // The same rule as best, for the per-country lists.
        fun bestNation(list: List<NationsCupData>, type: AnaliticType) {
            list.firstOrNull()?.let { items.add(StatUtils.getCountrySeasonAnaliticsItem(it, countryId, season, type)) }
        }
        // The index of each race type here must match the AnaliticType lists below and the
        // positions passed to getPersonSeasonSummary: 0 sprint, 1 pursuit, 2 individual, 3 mass
        // start.
        val types = listOf(RaceType.SPRINT, RaceType.PURSUIT, RaceType.INDIVIDUAL, RaceType.MASS_START)
        val womenCup = getPersonCupPointsWomenShortForSeason(season.id)
        val menCup = getPersonCupPointsMenShortForSeason(season.id)
        val womenTypes = types.map { getPersonCupTypePointsWomenShortForSeason(it, season.id) }
        val menTypes = types.map { getPersonCupTypePointsMenShortForSeason(it, season.id) }
        best(womenCup, AnaliticType.SEASON_CUP_WOMEN)
        best(menCup, AnaliticType.SEASON_CUP_MEN)
        // The under-25 winner is the best-placed person of the full cup whose id is in under25,
        // not a separate ranking.
        best(womenCup.filter { it.person_id in under25 }, AnaliticType.UNDER25_WOMEN)
        best(menCup.filter { it.person_id in under25 }, AnaliticType.UNDER25_MEN)
        listOf(AnaliticType.SEASON_SPRINT_WOMEN, AnaliticType.SEASON_PURSUIT_WOMEN, AnaliticType.SEASON_INDIV_WOMEN, AnaliticType.SEASON_MASS_WOMEN)
            .forEachIndexed { i, type -> best(womenTypes[i], type) }
        listOf(AnaliticType.SEASON_SPRINT_MEN, AnaliticType.SEASON_PURSUIT_MEN, AnaliticType.SEASON_INDIV_MEN, AnaliticType.SEASON_MASS_MEN)
            .forEachIndexed { i, type -> best(menTypes[i], type) }
        val womenRelay = getPersonCupRelayPointsWomenForSeason(season.id)
        val menRelay = getPersonCupRelayPointsMenForSeason(season.id)
        val mixedRelay = getCupMixedRelayPointsForSeason(season.id)
        val womenNations = getNationCupPointsWomenForSeason(season.id)
        val menNations = getNationCupPointsMenForSeason(season.id)
        val seasonMedals = getAllMedalsForSeason(season.id)
        val worldMedals = getWorldMedalsForSeason(season.id)
        bestNation(womenRelay, AnaliticType.SEASON_RELAY_WOMEN)
        bestNation(menRelay, AnaliticType.SEASON_RELAY_MEN)
        bestNation(mixedRelay, AnaliticType.SEASON_MIXED_RELAY)
        bestNation(womenNations, AnaliticType.NATION_CUP_WOMEN)
        bestNation(menNations, AnaliticType.NATION_CUP_MEN)
        bestNation(seasonMedals, AnaliticType.SEASON_ALL_MEDALS)
        bestNation(worldMedals, AnaliticType.WORLD_ALL_MEDALS)
        // StatUtils may return null for these items, and listOfNotNull drops those before they are
        // added.
        listOfNotNull(
            StatUtils.getTeamSeasonAnaliticsNationsItem(womenNations, countryId, season, AnaliticType.NATION_CUP_TEAM_WOMEN),
            StatUtils.getTeamSeasonAnaliticsNationsItem(menNations, countryId, season, AnaliticType.NATION_CUP_TEAM_MEN),
            StatUtils.getCountryTeamSeasonAnaliticsItem(womenRelay, countryId, season, AnaliticType.SEASON_TEAM_WOMEN_RELAY),
            StatUtils.getCountryTeamSeasonAnaliticsItem(menRelay, countryId, season, AnaliticType.SEASON_TEAM_MEN_RELAY),
            StatUtils.getCountryTeamSeasonAnaliticsItem(mixedRelay, countryId, season, AnaliticType.SEASON_TEAM_MIXED_RELAY),
            StatUtils.getTeamSeasonAnaliticsMedalsItem(seasonMedals, countryId, season, AnaliticType.SEASON_TEAM_MEDALS),
            StatUtils.getTeamSeasonAnaliticsMedalsItem(worldMedals, countryId, season, AnaliticType.WORLD_TEAM_MEDALS)
        ).let { items.addAll(it) }
        // Medal points (StatUtils.getPointsFromMedals) of the season's races: all of them, and the
        // championships' (world or Olympic) alone.
        val allTypes = RaceType.values().toList()
        // The championship type comes from the season's own competitions: any Olympics makes the
        // medals Olympic, otherwise they are world.
        val isOlympics = getSeasonCompetitionsList(season.id).any { it.competition.competition_type == CompetitionType.OLYMPICS }
        val championship = if (isOlympics) CompetitionType.OLYMPICS else CompetitionType.WORLD
        // Wins, seconds and thirds are counted per competition type and then summed per person.
        // For example, two cup wins and one world win give that person 3 firsts.
        // getListPersonsForPlace reads app_state.current_season rather than season.id, so the
        // counts are those of the current season.
        val seasonPlaces = (1..3).map { place ->
            CompetitionType.values().flatMap { getListPersonsForPlace(place, allTypes, it) }
                .groupBy { it.personId }.map { (id, rows) -> PersonNumPlaces(id, rows.sumOf { it.numPlaces }) }
        }
        // The championship counts keep only the one competition type chosen above.
        val worldPlaces = (1..3).map { place -> getListPersonsForPlace(place, allTypes, championship) }
        val women = getAllPersonsForSex(TeamSex.WOMEN)
        val men = getAllPersonsForSex(TeamSex.MEN)
        // The championship medals are flagged true and the whole season's medals false.
        items.addAll(StatUtils.getPresonMedalsSeasonAnaliticsItem(worldPlaces[0], worldPlaces[1], worldPlaces[2], women, men, countryId, season.id, true))
        items.addAll(StatUtils.getPresonMedalsSeasonAnaliticsItem(seasonPlaces[0], seasonPlaces[1], seasonPlaces[2], women, men, countryId, season.id, false))
        val worldPoints = StatUtils.getPointsFromMedals(worldPlaces[0], worldPlaces[1], worldPlaces[2])
        val seasonPoints = StatUtils.getPointsFromMedals(seasonPlaces[0], seasonPlaces[1], seasonPlaces[2])
        // The women's summary gets the whole cup together with its rows of the player's nation,
        // and the four per-type lists in the order of types.
        items.addAll(StatUtils.getPersonSeasonSummary(womenCup, womenCup.filter { it.country_id == countryId }, worldPoints, seasonPoints,
            under25, womenTypes[0], womenTypes[1], womenTypes[2], womenTypes[3], season.id, AnaliticType.SEASON_TEAM_MEMBER_WOMEN))
        items.addAll(StatUtils.getPersonSeasonSummary(menCup, menCup.filter { it.country_id == countryId }, worldPoints, seasonPoints,
            under25, menTypes[0], menTypes[1], menTypes[2], menTypes[3], season.id, AnaliticType.SEASON_TEAM_MEMBER_MEN))
        // The delete and the insert share the transaction, so an interrupted run keeps the old
        // summary.
        clearSeasonSummary(season.id)
        insertSeasonAnalitics(items)
    }

    /**
     * Each team's place in its nations cup of the season becomes its last season position (which
     * sets next season's quotas); teams that scored nothing follow, in their old order. Done once
     * per season (app_state.positions_generated_season_id).
     */
    @Transaction
    open suspend fun updateLastSeasonPositions(seasonId: Int) {
        // A season already ranked returns early, so a repeated call cannot renumber the teams
        // again.
        if (getPositionsGeneratedSeasonId() == seasonId) return
        for (sex in listOf(TeamSex.WOMEN, TeamSex.MEN)) {
            // The nations cup rows come sorted by points, highest first, which becomes the new
            // order.
            val cup = if (sex == TeamSex.WOMEN) getNationCupPointsWomenForSeason(seasonId) else getNationCupPointsMenForSeason(seasonId)
            // Only enabled teams are renumbered. Disabled ones keep their old position.
            val teams = getTeams(sex).map { it.team }
            // Teams with cup points come first in cup order, then the rest by old position. For
            // example, A (old 1), B (old 2) and C (old 3) with cup order C, A become C 1, A 2, B
            // 3. A cup row whose country has no enabled team is dropped.
            val ranked = cup.mapNotNull { row -> teams.firstOrNull { it.country_id == row.country_id } } +
                teams.filter { team -> cup.none { it.country_id == team.country_id } }.sortedBy { it.last_season_position }
            // Positions are renumbered 1 to n with no gaps, whatever the old numbers were.
            updateTeams(ranked.mapIndexed { i, team -> team.copy(last_season_position = i + 1) })
        }
        // The season is marked only after both sexes are written.
        updatePositionsGeneratedSeasonId(seasonId)
    }

    /**
     * Who retires after the season of raceId (its last race): every senior rolls
     * RetirementUtils.rollUpgrade, with the share of the season's races of their sex they ran. A
     * retired person keeps their records under status 2 and races no more; each is stored as a
     * RETIRED_PERSON analytics row of raceId ("Name=..|AGE=..|Country=.."), and their teams take
     * juniors up (collectJuniors).
     */
    @Transaction
    open suspend fun generateRetirements(raceId: Int) {
        // The season is found through the race's competition. An unknown race or season does
        // nothing.
        val season = getRace(raceId)?.let { getCompetitionSeason(it.competition_id) } ?: return
        // The rolls see the person's season rows together with their career totals.
        val personInfo = getPersonInfosForSeason(season.id) + getPersonInfosForSeason(0)
        // Persons with no race this season are absent from the map and count as 0 races.
        val numRaces = getSeasonNumRaces(season.id).associate { it.person_id to it.num_races }
        for (sex in listOf(TeamSex.WOMEN, TeamSex.MEN)) {
            val all = getAllPersonsForSex(sex)
            // Counts the races named for the sex plus the mixed ones, up to raceId within its
            // season.
            val totalRaces = getTotalPassedRaces(raceId, if (sex == TeamSex.WOMEN) "Women" else "Men")
            // Only seniors roll, so juniors, reserves and persons already retired are never
            // retired here.
            val retired = all.filter { it.person.status == 0 }.filter { person ->
                val racesPercent = Math.min((numRaces[person.person.id] ?: 0) * 1.0 / totalRaces, 1.0)
                // The first value of the returned pair decides retirement. randomGenerator is
                // shared, so the outcome depends on the order in which persons are rolled.
                RetirementUtils.rollUpgrade(person, season, racesPercent, randomGenerator, personInfo.filter { it.person_id == person.person.id }).first
            }
            // Status 2 removes them from every status 0 or status 1 query, while their history
            // rows stay.
            retired.forEach { setPersonStatus(it.person.id, 2) }
            // One RETIRED_PERSON row per retired person, filed under raceId.
            insertRaceAnalitics(retired.map { RaceAnalitics(0, raceId, AnaliticType.RETIRED_PERSON, personLine(it)) })
            // The juniors are chosen from the same person list that was read before the statuses
            // changed.
            collectJuniors(retired, all, sex, false)
        }
    }

    /**
     * The roll of generateRetirements.
     */
    open var randomGenerator: Random = Random(System.currentTimeMillis())

    @Query("SELECT season.* FROM season JOIN competition ON competition.season_id = season.id WHERE competition.id = :competitionId")
    abstract suspend fun getCompetitionSeason(competitionId: Int): Season?

    private fun personLine(person: PersonTeam): String = listOfNotNull(
        "Name" to person.person.name,
        person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.let { "AGE" to it.value.toInt().toString() },
        "Country" to person.team.country.short_name
    ).joinToString("|") { "${it.first}=${it.second}" }

    /**
     * Each team that lost seniors (retiredList) takes as many of its juniors (status 1 in allList)
     * up to the seniors, the best first by a sprint's forecast with age
     * (RetirementUtils.generateSortedJuniorsList); they are stored as UPGRADED_PERSON analytics of
     * the last finished race. A team short of juniors takes what it has. midSeason (a team topped
     * up during the season) changes nothing in this choice.
     */
    @Transaction
    open suspend fun collectJuniors(
        retiredList: List<PersonTeam>,
        allList: List<PersonTeam>,
        sex: TeamSex,
        midSeason: Boolean
    ) {
        // Juniors of the whole sex are sorted once. RetirementUtils.getBestJuniors then takes from
        // this list per team.
        val juniors = RetirementUtils.generateSortedJuniorsList(allList.filter { it.person.status == 1 })
        // Without a last finished race nothing is moved up, not even the statuses. The rows go
        // against the last finished race, which may differ from the raceId of generateRetirements.
        val raceId = getLastRaceOnce()?.race?.id ?: return
        // Each team asks for as many juniors as it lost seniors. A team that lost no one is absent
        // from the grouping.
        val upgraded = retiredList.groupBy { it.team.team.id }.flatMap { (teamId, retired) ->
            RetirementUtils.getBestJuniors(juniors, teamId, retired.size)
        }
        // Moved-up juniors become seniors at once, so they appear in getTeamMembers.
        upgraded.forEach { setPersonStatus(it.person.id, 0) }
        // One UPDATED_PERSON row per moved-up junior, beside the retirement rows.
        insertRaceAnalitics(upgraded.map { RaceAnalitics(0, raceId, AnaliticType.UPGRADED_PERSON, personLine(it)) })
    }

    /**
     * Summary rows of one season; the flow emits again when season_analitics changes.
     */
    @Query("SELECT * FROM season_analitics WHERE season_id = :seasonId")
    abstract fun getSeasonSummary(seasonId: Int): Flow<List<SeasonAnalitics>>

    /**
     * Every season's rows, grouped by season and then in insertion order.
     */
    @Query("SELECT * FROM season_analitics ORDER BY season_id, id")
    abstract suspend fun getAllSeasonSummaries(): List<SeasonAnalitics>

    /**
     * The current season's summary, following app_state.current_season.
     */
    @Query("SELECT * FROM season_analitics WHERE season_id = (SELECT current_season FROM app_state LIMIT 1)")
    abstract fun getCurrentSeasonSummary(): Flow<List<SeasonAnalitics>>

    /**
     * Retirements and upgrades stored against the last finished race.
     */
    @Query("SELECT * FROM race_analitics WHERE analitic_type IN ('RETIRED_PERSON', 'UPGRADED_PERSON') AND race_id = (SELECT last_finished_race FROM app_state LIMIT 1)")
    abstract fun getSeasonRetirements(): Flow<List<RaceAnalitics>>

    /**
     * Competitions. app_state.current_competition is the one being played.
     */
    @Transaction
    @Query("SELECT * FROM competition WHERE id = (SELECT current_competition FROM app_state LIMIT 1)")
    abstract suspend fun getCurrentCompetition(): CompetitionSeason?

    @Transaction
    @Query("SELECT * FROM competition WHERE id = (SELECT current_competition FROM app_state LIMIT 1)")
    abstract fun getCurrentCompetitionFlow(): Flow<CompetitionSeason?>

    /**
     * Every query that follows app_state.current_competition moves with it.
     */
    @Query("UPDATE app_state SET current_competition = :competitionId")
    abstract suspend fun setCurrentCompetition(competitionId: Int)

    /**
     * TOTAL gives 0.0 for a competition without races, where SUM would give null.
     */
    @Query("SELECT TOTAL(total_length) FROM race WHERE competition_id = :competitionId")
    abstract suspend fun getCompetitionTotalLength(competitionId: Int): Double

    /**
     * Competitions of the current season with their races, in id order.
     */
    @Transaction
    @Query("SELECT * FROM competition WHERE season_id = (SELECT current_season FROM app_state LIMIT 1) ORDER BY id")
    abstract fun getCompetitionsList(): Flow<List<CompetitionRaces>>

    /**
     * The one-shot form for any season. generateSeasonSummary reads it to find an Olympics.
     */
    @Transaction
    @Query("SELECT * FROM competition WHERE season_id = :seasonId ORDER BY id")
    abstract suspend fun getSeasonCompetitionsList(seasonId: Int): List<CompetitionRaces>

    /**
     * The flow form of getSeasonCompetitionsList.
     */
    @Transaction
    @Query("SELECT * FROM competition WHERE season_id = :seasonId ORDER BY id")
    abstract fun getSeasonCompetitionsListFlow(seasonId: Int): Flow<List<CompetitionRaces>>

    /**
     * The current competition's summary rows; they change when calcCompetitionSummaryPersonMedals
     * rewrites them.
     */
    @Query("SELECT * FROM comp_analitics WHERE competition_id = (SELECT current_competition FROM app_state LIMIT 1)")
    abstract fun getCompetitionSummary(): Flow<List<CompetitionAnalitics>>

    /**
     * Called once per summary with the women's and men's rows together.
     */
    @Insert
    abstract suspend fun insertCompetitionAnalitics(items: List<CompetitionAnalitics>)

    /**
     * Removes every summary row of the competition, whatever its type.
     */
    @Query("DELETE FROM comp_analitics WHERE competition_id = :competitionId")
    abstract suspend fun clearCompetitionAnalitics(competitionId: Int)

    /**
     * The competition's medal table of persons, women then men, each row marked SELECTED when the
     * person is of the user's country; the rows written before for this competition are replaced.
     */
    @Transaction
    open suspend fun calcCompetitionSummaryPersonMedals(competitionId: Int, country: Country) {
        // Clearing first and inserting later in one transaction keeps a failed run from leaving
        // the table empty.
        clearCompetitionAnalitics(competitionId)
        // Keyed by the person with team; each person appears once, since the query groups by
        // person.
        val women = getPersonMedalsWomenForCompetition(competitionId).associate { it.personTeam to it.sum_points }
        // The men's medal sums, keyed the same way.
        val men = getPersonMedalsMenForCompetition(competitionId).associate { it.personTeam to it.sum_points }
        // The women's rows are inserted before the men's.
        insertCompetitionAnalitics(
            StatUtils.calcPersonCompetitionMedals(women, country, competitionId, AnaliticType.COMPETITION_PERSON_WOMEN) +
                StatUtils.calcPersonCompetitionMedals(men, country, competitionId, AnaliticType.COMPETITION_PERSON_MEN)
        )
    }

    /**
     * Races. The next race is the first one after app_state.last_finished_race that has parts.
     */
    @Query("SELECT * from race r WHERE 0 < (SELECT COUNT(id) from race_part rp where rp.race_id = r.id ) AND id > (SELECT last_finished_race FROM app_state LIMIT 1) ORDER BY id LIMIT 1")
    abstract fun getNextRace(): Flow<Race?>

    /**
     * The one-shot form of getNextRace, with the competition and season attached. It is null after
     * the season's last race.
     */
    @Transaction
    @Query("SELECT * from race r WHERE 0 < (SELECT COUNT(id) from race_part rp where rp.race_id = r.id ) AND id > (SELECT last_finished_race FROM app_state LIMIT 1) ORDER BY id LIMIT 1")
    abstract suspend fun getNextRaceOnce(): RaceCompetitionSeason?

    @Query("SELECT * FROM race WHERE id = (SELECT last_finished_race FROM app_state LIMIT 1)")
    abstract fun getLastRace(): Flow<Race?>

    /**
     * The last finished race with its competition and season. It is null before the first race,
     * which checkPersonInfo and collectJuniors stop on.
     */
    @Transaction
    @Query("SELECT * FROM race WHERE id = (SELECT last_finished_race FROM app_state LIMIT 1)")
    abstract suspend fun getLastRaceOnce(): RaceCompetitionSeason?

    @Query("UPDATE app_state SET last_finished_race = :raceId")
    abstract suspend fun setLastFinishedRace(raceId: Int)

    /**
     * The race whose parts the running persons are on.
     */
    @Query("SELECT * FROM race WHERE id = (SELECT race_id FROM race_part WHERE id = (SELECT race_part_id FROM running_person LIMIT 1))")
    abstract suspend fun getCurrentRace(): Race?

    @Query("SELECT * FROM race WHERE id = :raceId")
    abstract suspend fun getRace(raceId: Int): Race?

    @Query("SELECT IFNULL(MAX(id), 0) FROM race WHERE id < :id")
    abstract suspend fun getPreviousRaceId(id: Int): Int

    /**
     * sex is the race name prefix, "Men" or "Women".
     */
    @Query("SELECT IFNULL(MAX(id), 0) FROM race WHERE racetype_id = 'SPRINT' AND name LIKE :sex || '%' AND id <= (SELECT last_finished_race FROM app_state LIMIT 1)")
    abstract suspend fun getLastSprintRaceId(sex: String): Int

    /**
     * Race parts, by order_num within a race. Each relay stage begins with its own START part.
     */
    @Query("SELECT * FROM race_part WHERE race_id = :raceId ORDER BY order_num")
    abstract suspend fun getRaceParts(raceId: Int): List<RacePart>

    /**
     * The part row by its own id; an unknown id gives null.
     */
    @Query("SELECT * FROM race_part WHERE id = :id")
    abstract suspend fun getRacePart(id: Int): RacePart?

    @Query("SELECT * FROM race_part WHERE race_id = :raceId AND order_num = :orderNum LIMIT 1")
    abstract suspend fun getNextRacePart(raceId: Int, orderNum: Int): RacePart?

    @Query("SELECT * FROM race_part WHERE race_id = :race_id AND key_point = 1 ORDER BY order_num")
    abstract suspend fun getKeyRacePoints(race_id: Int): List<RacePart>

    /**
     * Declared non-null, so it suits only stages that have a START part. The lowest order_num wins
     * if there are several.
     */
    @Query("SELECT id FROM race_part WHERE race_id = :raceId AND stage = :stage AND race_part_type = 'START' ORDER BY order_num LIMIT 1")
    abstract suspend fun getStartPartId(raceId: Int, stage: Int): Int

    /**
     * The running race: persons, events, UI events and split tables.
     */
    @Query("SELECT * FROM running_person")
    abstract suspend fun getRunningPersons(): List<RunningPerson>

    /**
     * The running persons with their person and team, read in one transaction.
     */
    @Transaction
    @Query("SELECT * FROM running_person")
    abstract suspend fun getRunningPersonsTeam(): List<RunningPersonTeam>

    /**
     * Turns a running person's id into the person's id. The two are different keys.
     */
    @Query("SELECT person_id FROM running_person WHERE id = :id")
    abstract suspend fun getPersonIdFromRunningPerson(id: Int): Int

    /**
     * One runner's events in race-time order; the flow emits again as events are added.
     */
    @Query("SELECT * FROM race_event WHERE running_person_id = :id ORDER BY race_time")
    abstract fun getRaceEvents(id: Int): Flow<List<RaceEvent>>

    /**
     * Events by id. Ids with no row are skipped.
     */
    @Query("SELECT * FROM race_event WHERE id IN (:raceEventIds)")
    abstract suspend fun getRaceEventsByIds(raceEventIds: List<Int>): List<RaceEvent>

    /**
     * Shooting starts on the range part that have no shooting finish yet at raceTime.
     */
    @Query("SELECT * FROM race_event e WHERE e.race_part_id = :racePartId AND e.event_type = 'SHOOT_START' AND e.race_time <= :raceTime AND NOT EXISTS (SELECT 1 FROM race_event f WHERE f.race_part_id = e.race_part_id AND f.running_person_id = e.running_person_id AND f.event_type = 'SHOOT_FINISH' AND f.race_time <= :raceTime)")
    abstract suspend fun getActiveShootings(raceTime: Double, racePartId: Int): List<RaceEvent>

    /**
     * UI events starting in [start, end), with their race event and the runner's names.
     */
    @Query("SELECT ue.id, ue.race_event_id, ue.ui_event_type, ue.start_time, ue.end_time, ue.priority, e.running_person_id, e.race_part_id, e.event_type, e.race_time, e.person_time, e.shooting_state, e.shooting_errors, e.shooting_adds, p.name AS person_name, c.short_name AS country_short_name FROM race_ui_event ue JOIN race_event e ON ue.race_event_id = e.id JOIN running_person rp ON e.running_person_id = rp.id JOIN person p ON rp.person_id = p.id JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id WHERE ue.start_time >= :start AND ue.start_time < :end ORDER BY ue.start_time, ue.id")
    abstract suspend fun getRaceUiEvents(start: Double, end: Double): List<RaceUiFullEvent>

    /**
     * The single-row form of getRaceUiEvents, with the same joins. It is null when the id has no
     * row or a joined row is missing.
     */
    @Query("SELECT ue.id, ue.race_event_id, ue.ui_event_type, ue.start_time, ue.end_time, ue.priority, e.running_person_id, e.race_part_id, e.event_type, e.race_time, e.person_time, e.shooting_state, e.shooting_errors, e.shooting_adds, p.name AS person_name, c.short_name AS country_short_name FROM race_ui_event ue JOIN race_event e ON ue.race_event_id = e.id JOIN running_person rp ON e.running_person_id = rp.id JOIN person p ON rp.person_id = p.id JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id WHERE ue.id = :raceUiEventId")
    abstract suspend fun getRaceUiEventById(raceUiEventId: Int): RaceUiFullEvent?

    @Query("DELETE FROM race_tables WHERE race_time > :raceTime")
    abstract suspend fun removeRaceTablesNewer(raceTime: Double)

    /**
     * Counts every split row of the part, i.e. how many passages have been recorded there.
     */
    @Query("SELECT COUNT(*) FROM race_tables WHERE race_part_id = :part_id")
    abstract suspend fun getNumOfAlreadyPassedPart(part_id: Int): Int

    /**
     * The count of faster times, so the rank is this count plus 1, e.g. 3 faster means 4th.
     */
    @Query("SELECT COUNT(*) FROM race_tables WHERE race_part_id = :part_id AND person_time < :person_time")
    abstract suspend fun getPersonsBefore(part_id: Int, person_time: Double): Int

    /**
     * The same rank, counting only rows recorded by race_time, so later passages do not change an
     * earlier rank.
     */
    @Query("SELECT COUNT(*) FROM race_tables WHERE race_part_id = :part_id AND person_time < :person_time AND race_time <= :race_time")
    abstract suspend fun getPersonsBefore(part_id: Int, person_time: Double, race_time: Double): Int

    /**
     * IFNULL gives 0.0 while nobody has passed the part by race_time.
     */
    @Query("SELECT IFNULL(MIN(person_time), 0.0) FROM race_tables WHERE race_part_id = :id AND race_time <= :race_time")
    abstract suspend fun getBestTimeForPart(id: Int, race_time: Double): Double

    /**
     * The runner's latest passage of the part; null if they have not passed it.
     */
    @Query("SELECT person_time FROM race_tables WHERE race_part_id = :part_id AND running_person_id = :person_id ORDER BY race_time DESC LIMIT 1")
    abstract suspend fun getPersonTimeInPart(part_id: Int, person_id: Int): Double?

    /**
     * person_id is the running person's id.
     */
    @Query("SELECT rt.race_part_id, rt.running_person_id, rt.person_time, p.name AS person_name, c.short_name AS country_short_name, rp.person_id, rp.stage, rp.shooting_setup FROM race_tables rt JOIN running_person rp ON rt.running_person_id = rp.id JOIN person p ON rp.person_id = p.id JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id WHERE rt.running_person_id = :person_id AND rt.race_part_id = :part_id ORDER BY rt.race_time DESC LIMIT 1")
    abstract suspend fun getCurrentRaceTableItem(person_id: Int, part_id: Int): TablePerson?

    /**
     * Split rows of one part up to race_time, fastest first.
     */
    @Query("SELECT rt.race_part_id, rt.running_person_id, rt.person_time, rt.shooting_errors, rt.shooting_adds, rt.race_time, p.name AS person_name, c.short_name AS country_short_name FROM race_tables rt JOIN running_person rp ON rt.running_person_id = rp.id JOIN person p ON rp.person_id = p.id JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id WHERE rt.race_part_id = :id AND rt.race_time <= :race_time ORDER BY rt.person_time")
    abstract suspend fun getPersonsForPart(id: Int, race_time: Double): List<RaceTablesPerson>

    /**
     * All split rows up to race_time, oldest first.
     */
    @Transaction
    @Query("SELECT race_part_id, running_person_id, person_time, shooting_errors, shooting_adds, race_time FROM race_tables WHERE race_time <= :race_time ORDER BY race_time")
    abstract suspend fun getPersonsTables(race_time: Double): List<TablePersonItem>

    /**
     * The same rows narrowed to the given runners and parts. Empty lists match nothing.
     */
    @Transaction
    @Query("SELECT race_part_id, running_person_id, person_time, shooting_errors, shooting_adds, race_time FROM race_tables WHERE race_time <= :race_time AND running_person_id IN (:person_ids) AND race_part_id IN (:parts_ids) ORDER BY race_time")
    abstract suspend fun getTeamPersonsTables(race_time: Double, person_ids: List<Int>, parts_ids: List<Int>): List<TablePersonItem>

    /**
     * Empties the table completely, like the three clears after it.
     */
    @Query("DELETE FROM race_ui_event")
    abstract suspend fun clearRaceUiEvents()

    /**
     * Empties race_event.
     */
    @Query("DELETE FROM race_event")
    abstract suspend fun clearRaceEvents()

    /**
     * Empties race_tables.
     */
    @Query("DELETE FROM race_tables")
    abstract suspend fun clearRaceTables()

    /**
     * Keeps the history up to and including the last finished race.
     */
    @Query("DELETE FROM race_history WHERE race_id > :lastFinishedRaceId")
    abstract suspend fun clearRaceHistoryAfter(lastFinishedRaceId: Int)

    /**
     * A failed race leaves nothing behind: the history stored after the last finished race, the
     * running race and its saved state.
     */
    @Transaction
    open suspend fun clearFailedRace(lastFinishedRaceId: Int) {
        // The history is cleared first, then the race's own tables, then the saved state. All run
        // in one transaction, so they are stored together or not at all.
        clearRaceHistoryAfter(lastFinishedRaceId)
        clearRaceUiEvents()
        clearRaceEvents()
        clearRaceTables()
        clearRunningPersons()
        clearRaceData()
    }

    /**
     * Removing every running person also empties what getCurrentRace resolves through them.
     */
    @Query("DELETE FROM running_person")
    abstract suspend fun clearRunningPersons()

    /**
     * AUTOINCREMENT restarts for the running-race tables; SQLite still never reuses a live id.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name IN ('running_person', 'race_event', 'race_ui_event', 'race_tables')")
    abstract suspend fun resetPrimaryKeyAutoIncrementValue()

    /**
     * Stores one simulation step in a single transaction. A null persons list leaves the running
     * persons as they are, and a null save string keeps the stored one. The returned ids follow
     * the order of events.
     */
    @Transaction
    open suspend fun updateAfterStep(
        persons: List<RunningPerson>?,
        events: List<RaceUIEvent>,
        tableItems: List<RaceTables>,
        mainEventsSaveInfo: String?,
        waitingRangeSaveInfo: String?
    ): List<Long> {
        // Persons are written before the UI events, but the transaction makes the order invisible
        // to readers.
        persons?.let { updateRunningPersons(it) }
        val ids = insertRaceUiEvents(events)
        insertResultItems(tableItems)
        mainEventsSaveInfo?.let { setSavedMainEvents(it) }
        waitingRangeSaveInfo?.let { setSavedWaitingRange(it) }
        return ids
    }

    /**
     * Returns the new row ids in the order of events, which updateAfterStep passes back.
     */
    @Insert
    abstract suspend fun insertRaceUiEvents(events: List<RaceUIEvent>): List<Long>

    /**
     * Adds a step's split rows at once.
     */
    @Insert
    abstract suspend fun insertResultItems(items: List<RaceTables>)

    /**
     * A part's split rows fastest first, which saveHistoryItems turns into places.
     */
    @Query("SELECT * FROM race_tables WHERE race_part_id = :partId ORDER BY person_time")
    abstract suspend fun getRaceTablesForPart(partId: Int): List<RaceTables>

    /**
     * The rules number of the season the competition belongs to. It selects the points table in
     * saveHistoryItems.
     */
    @Query("SELECT s.rules FROM season s JOIN competition c ON c.season_id = s.id WHERE c.id = :competitionId")
    abstract suspend fun getRulesForCompetition(competitionId: Int): Int

    @Transaction
    open suspend fun saveHistoryItems(
        race: Race,
        relay_all_team_members: Map<Int, List<RunningPerson>>,
        priorityTeamIds: List<Int>
    ) {
        // A race restored after its processor had stored the history keeps that history.
        if (getRaceHistoryItems(race.id).isNotEmpty()) return
        // The results are the rows of the last finish part: a person's time or, in relays, the
        // team's, which every member of the team gets with the team's place.
        val finishPart = getRaceParts(race.id).last { it.race_part_type == RacePartType.FINISH }
        // Runners are looked up by running-person id, the key the split rows use.
        val runningPersons = getRunningPersons().associateBy { it.id }
        // The season's rules number selects which points table applies to each place.
        val rules = getRulesForCompetition(race.competition_id)
        // All three relay types are scored as team results.
        val isRelay = race.racetype_id in arrayOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY)
        // Rows come fastest first. distinctBy keeps each runner's first, fastest row, and the list
        // index gives the place.
        val results = getRaceTablesForPart(finishPart.id).distinctBy { it.running_person_id }
        val history = mutableListOf<RaceHistory>()
        results.forEachIndexed { index, row ->
            val place = index + 1
            // A row whose runner is missing adds nothing, but its index still uses up a place
            // number.
            val runner = runningPersons[row.running_person_id] ?: return@forEachIndexed
            // The team list containing the runner supplies every member, each person once. If no
            // team contains the runner, the runner counts alone.
            val members = if (isRelay) {
                relay_all_team_members.values.firstOrNull { team -> team.any { it.id == runner.id } }
                    ?.map { it.person_id }?.distinct() ?: listOf(runner.person_id)
            } else listOf(runner.person_id)
            // Mass starts use their own points table; every other race type uses the general one.
            val cupPoints = if (race.racetype_id == RaceType.MASS_START) Utils.getPersonMassStart30CupPointsFromPlace(place, rules)
                else Utils.getPersonCupPointsFromPlace(place, rules)
            // Relays score nations team points, and every other race scores personal nations
            // points.
            val nationPoints = if (isRelay) Utils.getNationsTeamPoints(place) else Utils.getNationsPersonPoints(place)
            // Each member gets the same row. For example, a relay team of four in 2nd place adds
            // four rows, each with place 2 and the team's time and points.
            for (personId in members) {
                history.add(
                    RaceHistory(
                        0, race.id, personId, row.person_time, row.shooting_errors, row.shooting_adds,
                        cupPoints, Utils.getMedalType(place), nationPoints, place, isRelay, 0
                    )
                )
            }
        }
        // All rows of the race are stored in one insert, after every place is worked out.
        addRaceHistoryEvents(history)
    }

    /**
     * Stores the serialized main events, written by updateAfterStep when it is given a value.
     */
    @Query("UPDATE app_state SET main_events = :mainEvents")
    abstract suspend fun setSavedMainEvents(mainEvents: String)

    /**
     * Stores the serialized waiting range, written by updateAfterStep when it is given a value.
     */
    @Query("UPDATE app_state SET waiting_range = :waitingRange")
    abstract suspend fun setSavedWaitingRange(waitingRange: String)

    /**
     * Race state kept in app_state so that a race can be left and restored.
     */
    @Query("update app_state set current_race_time = 0.0, pre_race_ranging='', teams_relay='', race_pause_data = '', race_ui_event_id=0, main_events='', waiting_range=''")
    abstract suspend fun clearRaceData()

    /**
     * Non-null String; clearRaceData resets it to an empty string.
     */
    @Query("SELECT race_pause_data FROM app_state LIMIT 1")
    abstract suspend fun getRacePauseData(): String

    /**
     * Stores the pause data until clearRaceData resets it.
     */
    @Query("UPDATE app_state SET race_pause_data = :racePauseData")
    abstract suspend fun setRacePauseData(racePauseData: String)

    /**
     * Reset to 0 by clearRaceData.
     */
    @Query("SELECT race_ui_event_id FROM app_state LIMIT 1")
    abstract suspend fun getRaceUiEventId(): Int

    /**
     * The saved UI event position.
     */
    @Query("UPDATE app_state SET race_ui_event_id = :id")
    abstract suspend fun setRaceUiEventId(id: Int)

    /**
     * Non-null String, empty after clearRaceData.
     */
    @Query("SELECT main_events FROM app_state LIMIT 1")
    abstract suspend fun getSavedMainEvents(): String

    /**
     * Non-null String, empty after clearRaceData.
     */
    @Query("SELECT waiting_range FROM app_state LIMIT 1")
    abstract suspend fun getSavedWaitingRange(): String

    /**
     * Non-null String, empty after clearRaceData.
     */
    @Query("SELECT teams_relay FROM app_state LIMIT 1")
    abstract suspend fun getTeamsRelaySaved(): String

    /**
     * Reset to empty by clearRaceData.
     */
    @Query("UPDATE app_state SET teams_relay = :teamsRelay ")
    abstract suspend fun setTeamsRelay(teamsRelay: String)

    /**
     * The single app_state row holds the flag, so the update has no WHERE clause.
     */
    @Query("update app_state set skip_next_race = :skipRace")
    abstract suspend fun setSkipRace(skipRace: Boolean)

    /**
     * Read as a Boolean from the stored column.
     */
    @Query("SELECT skip_next_race FROM app_state LIMIT 1")
    abstract suspend fun getSkipRace(): Boolean

    /**
     * Race preparation: selection, pre-race settings and ranking, expected places.
     */
    @Query("UPDATE app_state SET selected_team_race = :membersList")
    abstract suspend fun setSelectedRaceMembers(membersList: String)

    /**
     * The same "id,id,..." text that getSelectedTeamMembers orders by.
     */
    @Query("SELECT selected_team_race FROM app_state LIMIT 1")
    abstract suspend fun getSelectedRaceMembers(): String

    /**
     * Stored as one string for the single app_state row.
     */
    @Query("UPDATE app_state SET pre_race_settings = :preRaceSettings")
    abstract suspend fun setMembersPreRaceSettings(preRaceSettings: String)

    /**
     * Non-null String.
     */
    @Query("SELECT pre_race_settings FROM app_state LIMIT 1")
    abstract suspend fun getMembersPreRaceSettings(): String

    /**
     * Holds the "personId=rank" list that checkAndSetExpectedPlaces writes.
     */
    @Query("UPDATE app_state SET pre_race_ranging = :ranging")
    abstract suspend fun setPreRaceRanging(ranging: String)

    /**
     * Non-null String; clearRaceData empties it.
     */
    @Query("SELECT pre_race_ranging FROM app_state LIMIT 1")
    abstract suspend fun getPreRaceRanging(): String

    /**
     * resetAppState clears it together with the men's setting.
     */
    @Query("update app_state set last_women_race_settings = :lastSettings")
    abstract suspend fun setLastWomenSettings(lastSettings: String)

    /**
     * resetAppState clears it together with the women's setting.
     */
    @Query("update app_state set last_men_race_settings = :lastSettings")
    abstract suspend fun setLastMenSettings(lastSettings: String)

    /**
     * Non-null String.
     */
    @Query("SELECT last_women_race_settings FROM app_state LIMIT 1")
    abstract suspend fun getLastWomenSettings(): String

    /**
     * Non-null String.
     */
    @Query("SELECT last_men_race_settings FROM app_state LIMIT 1")
    abstract suspend fun getLastMenSettings(): String

    /**
     * Stored as one string for the single app_state row.
     */
    @Query("update app_state set warned_members = :members")
    abstract suspend fun setWarnedMembers(members: String)

    /**
     * Non-null String.
     */
    @Query("SELECT warned_members FROM app_state LIMIT 1")
    abstract suspend fun getWarnedMembers(): String

    /**
     * Holds the "personId=rank" entries of the selected starters.
     */
    @Query("update app_state set expected_place = :places")
    abstract suspend fun setExpectedPlaces(places: String)

    /**
     * Non-null String.
     */
    @Query("SELECT expected_place FROM app_state LIMIT 1")
    abstract suspend fun getExpectedPlaces(): String

    @Transaction
    open suspend fun checkAndSetExpectedPlaces() {
        // The next race's forecast (Utils.calculatePreRaceRanging) over the persons of its sex:
        // every person's rank becomes the pre-race ranging, the selected starters' ranks their
        // expected places ("personId=rank").
        val race = getNextRaceOnce()?.race ?: return
        // The sex comes from the race name, and any name not starting with "Women" counts as men,
        // mixed relays included.
        val sex = if (race.name.startsWith("Women")) TeamSex.WOMEN else TeamSex.MEN
        // The forecast covers every person of the sex from getAllPersonsForSex, not only the
        // player's team.
        val ranks = Utils.calculatePreRaceRanging(getAllPersonsForSex(sex), race.racetype_id)
        // Turns "3,5,12" into [3, 5, 12]. Blanks and text that is not a number are skipped, so an
        // empty selection gives an empty list.
        val selected = getSelectedRaceMembers().split(",").mapNotNull { it.trim().toIntOrNull() }
        // Every ranked person is written as "id=rank" joined by commas, e.g. "3=1,5=7".
        setPreRaceRanging(ranks.entries.joinToString(",") { "${it.key.person.id}=${it.value}" })
        // Only the selected starters' entries are kept, in the forecast's order rather than the
        // selection's.
        setExpectedPlaces(ranks.entries.filter { selected.contains(it.key.person.id) }
            .joinToString(",") { "${it.key.person.id}=${it.value}" })
    }

    /**
     * Recent races of a person or of everybody: the 16 days up to current_date, races named
     * with the sex prefix plus all mixed relays.
     */
    @Query("select count(*) from race_history where race_id in (select id from race where `date` between date(:current_date, '-15 days') and date(:current_date) and (name like :sex||'%' or name like 'Single%' or name like 'Mixed%')) and person_id = :person_id")
    abstract suspend fun getNumLastRaces(current_date: String, person_id: Int, sex: String): Int

    /**
     * The window is 16 days inclusive, e.g. a current date of 2024-12-20 reaches back to
     * 2024-12-05. date() returns YYYY-MM-DD and the comparison is textual, so only race dates
     * stored in that form match.
     */
    @Query("SELECT person_id, COUNT(*) AS num_races FROM race_history WHERE race_id IN (SELECT id FROM race WHERE `date` BETWEEN date(:current_date, '-15 days') AND date(:current_date) AND (name LIKE :sex || '%' OR name LIKE 'Single%' OR name LIKE 'Mixed%')) GROUP BY person_id")
    abstract suspend fun getAllNumLastRaces(current_date: String, sex: String): List<PersonNumRaces>

    /**
     * Races of the sex up to race_id within race_id's season.
     */
    @Query("SELECT COUNT(*) FROM race WHERE id <= :race_id AND (name LIKE :sex || '%' OR name LIKE 'Single%' OR name LIKE 'Mixed%') AND competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT season_id FROM competition WHERE id = (SELECT competition_id FROM race WHERE id = :race_id)))")
    abstract suspend fun getTotalPassedRaces(race_id: Int, sex: String): Int

    /**
     * How many of the last five of those races the person ran.
     */
    @Query("SELECT COUNT(*) FROM race_history WHERE person_id = :person_id AND race_id IN (SELECT id FROM race WHERE id <= :race_id AND (name LIKE :sex || '%' OR name LIKE 'Single%' OR name LIKE 'Mixed%') AND competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT season_id FROM competition WHERE id = (SELECT competition_id FROM race WHERE id = :race_id))) ORDER BY id DESC LIMIT 5)")
    abstract suspend fun getNumLastParticipatedRaces(race_id: Int, sex: String, person_id: Int): Int

    /**
     * Persons who ran another race on current_date.
     */
    @Query("SELECT DISTINCT person_id FROM race_history WHERE race_id IN (SELECT id FROM race WHERE `date` = :current_date AND id != :raceId)")
    abstract suspend fun getParticipantsTheSameDay(current_date: String, raceId: Int): List<Int>

    /**
     * Race history and results.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE race_id = :race_id ORDER BY place, person_time")
    abstract suspend fun getRaceHistoryItems(race_id: Int): List<RaceHistoryItem>

    /**
     * getHistoryItemsCount counts every row of the race, so a relay counts one row per team
     * member.
     */
    @Query("SELECT COUNT(*) FROM race_history WHERE race_id = :race_id")
    abstract suspend fun getHistoryItemsCount(race_id: Int): Int

    /**
     * Relay team members share a place, so they come out next to each other.
     */
    @Transaction
    @Query("SELECT p.* FROM person p JOIN race_history rh ON rh.person_id = p.id WHERE rh.race_id = :race_id ORDER BY rh.place")
    abstract suspend fun getFinishedPersonsForRace(race_id: Int): List<PersonTeam>

    /**
     * Removes the results of race_id and every later race, so that the race can be run again.
     */
    @Query("DELETE FROM race_history WHERE race_id >= :race_id")
    abstract suspend fun deleteRaceHistoryAfterRace(race_id: Int)

    /**
     * Every result of the person, oldest row first.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE person_id = :person_id ORDER BY id")
    abstract suspend fun getLastResults(person_id: Int): List<RaceHistoryItem>

    /**
     * The same list without the given race.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE person_id = :person_id AND race_id != :race_id ORDER BY id")
    abstract suspend fun getLastResultsExceptRace(person_id: Int, race_id: Int): List<RaceHistoryItem>

    /**
     * The newest race first; the flow emits again when race_history changes.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE person_id = :person_id ORDER BY race_id DESC")
    abstract fun getPersonRaceHistory(person_id: Int): Flow<List<RaceHistoryItem>>

    /**
     * Results of the last finished sprint of the sex; the second variant takes the last sprint
     * that has results.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE race_id = (SELECT MAX(id) FROM race WHERE racetype_id = 'SPRINT' AND name LIKE :sex || '%' AND id <= (SELECT last_finished_race FROM app_state LIMIT 1)) ORDER BY place")
    abstract suspend fun getRaceHistoryItemsFromLastSprint(sex: String): List<RaceHistoryItem>

    /**
     * Ignores last_finished_race and takes the highest sprint id of the sex that has any history
     * rows.
     */
    @Transaction
    @Query("SELECT * FROM race_history WHERE race_id = (SELECT MAX(race_id) FROM race_history WHERE race_id IN (SELECT id FROM race WHERE racetype_id = 'SPRINT' AND name LIKE :sex || '%')) ORDER BY place")
    abstract suspend fun getRaceHistoryItemsFromLastSprint2(sex: String): List<RaceHistoryItem>

    /**
     * Every analytics row of the last finished race, retirements and upgrades included.
     */
    @Query("SELECT * FROM race_analitics WHERE race_id = (SELECT last_finished_race FROM app_state LIMIT 1)")
    abstract fun getRaceSummaryAll(): Flow<List<RaceAnalitics>>

    /**
     * Best and counted places in the current season.
     */
    @Query("select t.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id left join team t on p.team_id = t.id where rh.race_id in (select id from race where racetype_id in (:race_types) and competition_id in (select id from competition where season_id in (select current_season from app_state limit 1))) group by t.id order by bestPlace asc")
    abstract suspend fun getListTeamsBestPlace(race_types: List<RaceType>): List<PersonBestPlace>

    /**
     * The best place per person within one competition type of the current season. Persons without
     * such a race do not appear.
     */
    @Query("select p.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id where rh.race_id in (select id from race where racetype_id in (:race_types) and competition_id in (select id from competition where competition_type=:competition_type and season_id in (select current_season from app_state limit 1))) group by p.id order by bestPlace asc")
    abstract suspend fun getListPersonsBestPlace(race_types: List<RaceType>, competition_type: CompetitionType): List<PersonBestPlace>

    /**
     * The WHERE on race_history columns turns the LEFT JOIN into an inner join, so persons with no
     * such place are absent rather than listed with 0.
     */
    @Query("SELECT p.id AS personId, COUNT(rh.place) AS numPlaces FROM person p LEFT JOIN race_history rh ON p.id = rh.person_id WHERE rh.place = :place AND rh.race_id IN (SELECT id FROM race WHERE racetype_id IN (:race_types) AND competition_id IN (SELECT id FROM competition WHERE competition_type = :competition_type AND season_id IN (SELECT current_season FROM app_state LIMIT 1))) GROUP BY p.id ORDER BY numPlaces DESC")
    abstract suspend fun getListPersonsForPlace(place: Int, race_types: List<RaceType>, competition_type: CompetitionType): List<PersonNumPlaces>

    /**
     * Individual cup points (relays left out) with the persons' history rows; the current season,
     * or one competition.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT current_season FROM app_state LIMIT 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsMen(): List<RaceHistoryWithSumPoints>

    /**
     * In each group only sum_points is summed; the other rh.* columns come from one of the
     * person's rows, chosen by SQLite.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT current_season FROM app_state LIMIT 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsWomen(): List<RaceHistoryWithSumPoints>

    /**
     * Sums within one competition only; the other rh.* columns come from one row of each group.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id = :competitionId) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsMenForCompetition(competitionId: Int): List<RaceHistoryWithSumPoints>

    /**
     * The women's form for one competition.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id = :competitionId) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsWomenForCompetition(competitionId: Int): List<RaceHistoryWithSumPoints>

    /**
     * The flow follows race_history and app_state, so a change of the current season re-runs it.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE racetype_id = :raceType AND competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT current_season FROM app_state LIMIT 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupTypePointsMen(raceType: RaceType): Flow<List<RaceHistoryWithSumPoints>>

    /**
     * The women's form per race type.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.cup_points) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE racetype_id = :raceType AND competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT current_season FROM app_state LIMIT 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupTypePointsWomen(raceType: RaceType): Flow<List<RaceHistoryWithSumPoints>>

    /**
     * Individual medals (medal column) in one competition.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.medal) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'MEN' AND rh.medal > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id = :competitionId) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonMedalsMenForCompetition(competitionId: Int): List<RaceHistoryWithSumPoints>

    /**
     * sum_points here adds up medal weights, not cup points.
     */
    @Transaction
    @Query("SELECT rh.*, SUM(rh.medal) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id WHERE t.sex = 'WOMEN' AND rh.medal > 0 AND rh.is_relay = 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id = :competitionId) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonMedalsWomenForCompetition(competitionId: Int): List<RaceHistoryWithSumPoints>

    /**
     * Cup tables: individual points per person, relay points per team, nations cup and medals per
     * country. Without a season parameter they follow app_state.current_season.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupPointsMenShort(): Flow<List<PersonCupStatItem>>

    /**
     * Same sums as the flow form, for any season, read once.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where competition_id in (select id from competition where season_id = :seasonId) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsMenShortForSeason(seasonId: Int): List<PersonCupStatItem>

    /**
     * The women's flow for the current season.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupPointsWomenShort(): Flow<List<PersonCupStatItem>>

    /**
     * Read once for any season. generateSeasonSummary takes its first row as the winner.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = :seasonId)) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupPointsWomenShortForSeason(seasonId: Int): List<PersonCupStatItem>

    /**
     * Limited to one race type of the current season.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = :raceType and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupTypePointsMenShort(raceType: RaceType): Flow<List<PersonCupStatItem>>

    /**
     * Per race type for any season, read once.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = :raceType and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupTypePointsMenShortForSeason(raceType: RaceType, seasonId: Int): List<PersonCupStatItem>

    /**
     * The women's per-type flow.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = :raceType and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract fun getPersonCupTypePointsWomenShort(raceType: RaceType): Flow<List<PersonCupStatItem>>

    /**
     * The women's per-type list for any season.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = :raceType and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY rh.person_id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupTypePointsWomenShortForSeason(raceType: RaceType, seasonId: Int): List<PersonCupStatItem>

    /**
     * One person's individual cup points per season, the newest season first.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh JOIN person p ON rh.person_id = p.id JOIN team t on p.team_id = t.id JOIN country c on t.country_id = c.id JOIN race r ON rh.race_id = r.id JOIN competition co ON r.competition_id = co.id WHERE rh.person_id = :personId AND rh.is_relay = 0 GROUP BY co.season_id ORDER BY co.season_id DESC")
    abstract fun getPersonCupStats(personId: Int): Flow<List<PersonCupStatItem>>

    /**
     * Grouped by team, so every member's row counts. For example, a four-member team with 10
     * points each in one race adds 40.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
    abstract fun getPersonCupRelayPointsMen(): Flow<List<NationsCupData>>

    /**
     * Men's relay sums for any season, read once.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupRelayPointsMenForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Women's relay sums of the current season.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN'  AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
    abstract fun getPersonCupRelayPointsWomen(): Flow<List<NationsCupData>>

    /**
     * Women's relay sums for any season, read once.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN'  AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.id ORDER BY sum_points DESC")
    abstract suspend fun getPersonCupRelayPointsWomenForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Mixed relay points are summed over the men's rows only, one row per nation.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
    abstract fun getCupMixedRelayPoints(): Flow<List<NationsCupData>>

    /**
     * Mixed relay sums for any season, again over the men's rows only.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.id ORDER BY sum_points DESC")
    abstract suspend fun getCupMixedRelayPointsForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Nations cup: pursuits and mass starts do not count.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (select id from race where racetype_id not in ('PURSUIT', 'MASS_START') and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY p.team_id ORDER BY sum_points DESC")
    abstract fun getNationCupPointsMen(): Flow<List<NationsCupData>>

    /**
     * Grouped by the person's team, so a country's men's team is one row.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (select id from race where racetype_id not in ('PURSUIT', 'MASS_START') and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY p.team_id ORDER BY sum_points DESC")
    abstract suspend fun getNationCupPointsMenForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Women's nations cup of the current season.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN' AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY p.team_id ORDER BY sum_points DESC")
    abstract fun getNationCupPointsWomen(): Flow<List<NationsCupData>>

    /**
     * Women's nations cup for any season, read once.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN' AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') and  competition_id in (select id from competition where season_id = :seasonId) ) GROUP BY p.team_id ORDER BY sum_points DESC")
    abstract suspend fun getNationCupPointsWomenForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Medal sums per country (medal column, men and women together).
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.country_id ORDER BY sum_points DESC")
    abstract fun getAllMedals(): Flow<List<NationsCupData>>

    /**
     * Medal weights per country for any season, read once.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.country_id ORDER BY sum_points DESC")
    abstract suspend fun getAllMedalsForSeason(seasonId: Int): List<NationsCupData>

    /**
     * World championships and Olympics both count as championship medals here.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in  (select id from race where competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id in (select current_season from app_state limit 1) ))  GROUP BY t.country_id ORDER BY sum_points DESC")
    abstract fun getWorldMedals(): Flow<List<NationsCupData>>

    /**
     * The same championship medals for any season, read once.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in  (select id from race where competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id = :seasonId ))  GROUP BY t.country_id ORDER BY sum_points DESC")
    abstract suspend fun getWorldMedalsForSeason(seasonId: Int): List<NationsCupData>

    /**
     * Medal sums of the current competition, following app_state.current_competition.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) AS sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t ON p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE rh.medal > 0 AND t.disabled = 0 AND rh.race_id IN (SELECT id FROM race WHERE competition_id = (SELECT current_competition FROM app_state LIMIT 1)) GROUP BY t.country_id ORDER BY sum_points DESC")
    abstract fun getCurrentCompetitionMedals(): Flow<List<NationsCupData>>

    /**
     * Screens, settings, help, ads and the app_state resets.
     */
    @Query("UPDATE app_state SET next_screen_type = :next_screen_type")
    abstract suspend fun setNextScreenType(next_screen_type: DashScreenType)

    /**
     * Stored as the enum's name.
     */
    @Query("UPDATE app_state SET last_screen_type = :last_screen_type")
    abstract suspend fun setLastScreenType(last_screen_type: DashScreenType)

    /**
     * Declared non-null and read back as the enum's stored name.
     */
    @Query("SELECT next_screen_type FROM app_state LIMIT 1")
    abstract suspend fun getNextScreenType(): DashScreenType

    /**
     * Declared non-null and read back as the enum's stored name.
     */
    @Query("SELECT last_screen_type FROM app_state LIMIT 1")
    abstract suspend fun getLastScreenType(): DashScreenType

    /**
     * One settings string for the single app_state row.
     */
    @Query("update app_state set race_settings = :value")
    abstract suspend fun updateRaceSettings(value: String)

    /**
     * Non-null String.
     */
    @Query("SELECT race_settings FROM app_state LIMIT 1")
    abstract suspend fun getRaceSettings(): String

    /**
     * The women's fixes count, which the getWomenFixes flow emits.
     */
    @Query("update app_state set women_fixes = :fixes")
    abstract suspend fun setWomenFixes(fixes: Int)

    /**
     * The men's fixes count, which the getMenFixes flow emits.
     */
    @Query("update app_state set men_fixes = :fixes")
    abstract suspend fun setMenFixes(fixes: Int)

    /**
     * Emits again whenever app_state changes.
     */
    @Query("SELECT women_fixes FROM app_state LIMIT 1")
    abstract fun getWomenFixes(): Flow<Int>

    /**
     * Emits again whenever app_state changes.
     */
    @Query("SELECT men_fixes FROM app_state LIMIT 1")
    abstract fun getMenFixes(): Flow<Int>

    /**
     * Stores the help screens as one Int.
     */
    @Query("update app_state set help_screens_shown = :shown_screen")
    abstract suspend fun updateHelpScreenSettings(shown_screen: Int)

    /**
     * Non-null Int.
     */
    @Query("SELECT help_screens_shown FROM app_state LIMIT 1")
    abstract suspend fun getHelpScreenSettings(): Int

    /**
     * Stores a time as a Long.
     */
    @Query("update app_state set last_noads_request = :time")
    abstract suspend fun updateLastNoAdsTime(time: Long)

    /**
     * Non-null Long.
     */
    @Query("SELECT last_noads_request FROM app_state LIMIT 1")
    abstract suspend fun getLastNoAdsTime(): Long

    /**
     * Stores a time as a Long, separate from last_noads_request.
     */
    @Query("update app_state set last_nointads_request = :time")
    abstract suspend fun updateLastNoIntAdsTime(time: Long)

    /**
     * Non-null Long.
     */
    @Query("SELECT last_nointads_request FROM app_state LIMIT 1")
    abstract suspend fun getLastNoIntAdsTime(): Long

    /**
     * Stored as plain text.
     */
    @Query("update app_state set whats_new_version = :version")
    abstract suspend fun updateWhatsNewVersion(version: String)

    /**
     * Non-null String.
     */
    @Query("SELECT whats_new_version FROM app_state LIMIT 1")
    abstract suspend fun getWhatsNewVersion(): String

    /**
     * Clears only the two last-race settings; every other app_state field keeps its value.
     */
    @Query("update app_state set last_women_race_settings = '', last_men_race_settings = ''")
    abstract suspend fun resetAppState()
}
