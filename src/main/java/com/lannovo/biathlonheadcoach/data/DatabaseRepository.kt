/*
 * Gives the game one place to reach its stored data. Nearly every method forwards a single call to
 * BiathlonDao, and a few chain several DAO calls or reshape their results: clearing a running
 * race, team position updates, season history with start years, and one-shot cup-table flows. The
 * remaining methods handle whole database files in the folder of the open database: saved games
 * named "prevdb-<name>", base games named "initdb-<name>" and a scratch file "tempdb".
 * generateCustomDb builds tempdb from a bundled base and semicolon text. saveCustomDb keeps that
 * file as a base, and resetDatabase can put it live. The reset and restore methods close the Room
 * database before they overwrite its file, and by default they restart the app.
 */
package com.lannovo.biathlonheadcoach.data

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.core.content.contentValuesOf
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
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
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.relations.PersonNumPlaces
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam
import com.lannovo.biathlonheadcoach.data.relations.TeamCountry
import dagger.hilt.android.scopes.ViewModelScoped
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Hilt gives each ViewModel its own instance, which holds the DAO for queries and the database
 * itself; the database supplies the file path, the open helper for raw SQL and checkpoints, and is
 * closed before file swaps.
 */
@ViewModelScoped
class DatabaseRepository @Inject constructor(
    private val dataDao: BiathlonDao,
    val database : BiathlonDatabase

) {
    suspend fun insertCompetition(competition: Competition) = dataDao.insertCompetition(competition)

    suspend fun insertSeason(season: Season) = dataDao.insertSeason(season)

    suspend fun insertPerson(person: Person) = dataDao.insertPerson(person)

    suspend fun insertCountry(country: Country) = dataDao.insertCountry(country)

    suspend fun insertRace(race: Race) = dataDao.insertRace(race)

    suspend fun insertRaceParts(raceParts: List<RacePart>) =
        dataDao.insertRaceParts(raceParts)

    /**
     * Only race.id reaches the DAO; the rest of the Race object is ignored.
     */
    suspend fun getRaceParts(race: Race): List<RacePart> = dataDao.getRaceParts(race.id)

    suspend fun getRunningPersons(): List<RunningPerson> = dataDao.getRunningPersons()
    /**
     * Same running persons as getRunningPersons, but each comes back with its team relation.
     */
    suspend fun getRunningPersonsTeam(): List<RunningPersonTeam> = dataDao.getRunningPersonsTeam()

    /**
     * Looks up the part through the running person's race_part_id, so the result is the part that
     * person is currently in.
     */
    suspend fun getRacePart(person: RunningPerson) = dataDao.getRacePart(person.race_part_id)

    suspend fun insertRunningPerson(person: RunningPerson) = dataDao.insertRunningPerson(person)

    suspend fun insertTeam(team: Team) = dataDao.insertTeam(team)

    suspend fun insertPersonFeature(personFeature: PersonFeature) =
        dataDao.insertPersonFeature(personFeature)

    suspend fun disableRussia(value: Boolean) {
        dataDao.disableRussia(value)
    }
    suspend fun fixReservedTrainingAmounts() {
        dataDao.fixReservedTrainingAmounts()
    }

    suspend fun isDisabledRussia(): Boolean {
        return dataDao.isDisabledRussia()
    }

    suspend fun getPerson(id: Int) = dataDao.getPerson(id)
    /**
     * Overload that finds a person by name inside one team rather than by id.
     */
    suspend fun getPerson(name: String, team_id: Int) = dataDao.getPerson(name, team_id)

    /**
     * Returns the team for a country and sex together with its country, as one TeamCountry.
     */
    suspend fun getTeam(country_id: Int, sex: TeamSex): TeamCountry = dataDao.getTeam(country_id, sex)

    suspend fun checkPersonInfo() = dataDao.checkPersonInfo()

    suspend fun getPersonInfoForPerson(personId: Int) = dataDao.getPersonInfoForPerson(personId)

    suspend fun getSeason(id: Int) = dataDao.getSeason(id)

    suspend fun getSeasonsBefore(id: Int) = dataDao.getSeasonsBefore(id)

    suspend fun getCurrentRace() = dataDao.getCurrentRace()

    suspend fun getKeyRacePoints(race_id: Int) =
        dataDao.getKeyRacePoints(race_id)

    suspend fun getFeaturesMaxes() = dataDao.getFeatureMaxes()

    /**
     * Runs three separate DAO updates in a fixed order: women without Russia, men without Russia,
     * then men without Belarus. If one throws, the updates after it do not run.
     */
    suspend fun updateNonRussiaTeams() {
        updateWomenTeamPositionsWithoutRussia()
        updateMenTeamPositionsWithoutRussia()
        updateMenTeamPositionsWithoutBelarus()
    }

    suspend fun updateWomenTeamPositionsWithoutRussia() {
        dataDao.updateWomenTeamPositionsWithoutRussia()
    }
    suspend fun updateMenTeamPositionsWithoutRussia() {
        dataDao.updateMenTeamPositionsWithoutRussia()
    }
    suspend fun updateMenTeamPositionsWithoutBelarus() {
        dataDao.updateMenTeamPositionsWithoutBelarus()
    }

    suspend fun checkAndSetExpectedPlaces() {
        dataDao.checkAndSetExpectedPlaces()
    }

    suspend fun getTeamCountry() = dataDao.getTeamCountry()

    suspend fun getTargetCountryId() = dataDao.getTargetCountryId()

    fun getTeamCountryFlow() = dataDao.getTeamCountryFlow()

    suspend fun resetAppState() = dataDao.resetAppState()

    suspend fun setTeamCountry(countryId: Int) = dataDao.setTeamCountry(countryId)

    suspend fun getAllPersonIds() = dataDao.getAllPersonIds()

    suspend fun clearPersonInfos() = dataDao.clearPersonInfos()

    /**
     * Clears four tables one after another and clears running persons last. Race events point at
     * running persons through running_person_id, so the tables whose rows refer to them are
     * emptied before them; keep that order when adding tables here.
     */
    suspend fun clearRunningRace() {
        dataDao.clearRaceUiEvents()
        dataDao.clearRaceEvents()
        dataDao.clearRaceTables()
        dataDao.clearRunningPersons()
    }

    /**
     * Takes the id of the last race that did finish, so that the DAO knows which later data
     * belongs to the failed run.
     */
    suspend fun clearFailedRace(lastFinishedRaceId: Int) = dataDao.clearFailedRace(lastFinishedRaceId)

    suspend fun setNextScreenType(next_screen_type: DashScreenType) = dataDao.setNextScreenType(next_screen_type)

    suspend fun setLastScreenType(last_screen_type: DashScreenType) = dataDao.setLastScreenType(last_screen_type)

    suspend fun generateRetirements(raceId: Int) = dataDao.generateRetirements(raceId)

    suspend fun getFinishedPersonsForRace(race_id: Int) = dataDao.getFinishedPersonsForRace(race_id)

    suspend fun getNextScreenType() = dataDao.getNextScreenType()

    suspend fun getLastScreenType() = dataDao.getLastScreenType()

    suspend fun getSumLastSeasonPos() = dataDao.getSumLastSeasonPos()

    suspend fun insertRaceAnalitics(items: List<RaceAnalitics>) = dataDao.insertRaceAnalitics(items)

    /**
     * Writes the three after-race values of one person in a single DAO call.
     */
    suspend fun updateAfterRace(personId: Int, strength: Double, form: Double, mood: Double) {
        dataDao.updateAfterRace(personId, strength, form, mood)
    }

    suspend fun clearRaceData() {
        dataDao.clearRaceData()
    }
    suspend fun getRacePauseData() = dataDao.getRacePauseData()

    suspend fun setRacePauseData(racePauseData: String) = dataDao.setRacePauseData(racePauseData)

    suspend fun getPersonsByIds(id_list: List<Int>) = dataDao.getPersonsByIds(id_list)

    suspend fun getPersonCupPointsMen() = dataDao.getPersonCupPointsMen()

    suspend fun getPersonCupPointsWomen() = dataDao.getPersonCupPointsWomen()

    suspend fun getPersonMedalsMenForCompetition(competitionId: Int) = dataDao.getPersonMedalsMenForCompetition(competitionId)

    suspend fun getPersonMedalsWomenForCompetition(competitionId: Int) = dataDao.getPersonMedalsWomenForCompetition(competitionId)

    suspend fun getPersonCupPointsMenForCompetition(competitionId: Int) = dataDao.getPersonCupPointsMenForCompetition(competitionId)

    suspend fun getPersonCupPointsWomenForCompetition(competitionId: Int) = dataDao.getPersonCupPointsWomenForCompetition(competitionId)

    suspend fun setSkipRace(skipRace: Boolean) = dataDao.setSkipRace(skipRace)

    suspend fun getSkipRace() = dataDao.getSkipRace()

    suspend fun getWarnedMembers() = dataDao.getWarnedMembers()

    suspend fun getSavedMainEvents() = dataDao.getSavedMainEvents()

    suspend fun setWarnedMembers(members: String) = dataDao.setWarnedMembers(members)

    fun getAllHistorySeasons() = dataDao.getAllHistorySeasons()

    suspend fun getAllUnder25(seasonAdd: Int, ageLimit: Int) = dataDao.getAllUnder25(seasonAdd, ageLimit)

    /**
     * seasonAdd defaults to 0, so callers that only pass ageLimit ask about the current season.
     */
    fun getAllUnder25Flow(seasonAdd: Int = 0, ageLimit: Int) = dataDao.getAllUnder25Flow(seasonAdd, ageLimit)

    suspend fun getAllUnder25ForCurrentSeason() = dataDao.getAllUnder25ForCurrentSeason()

    suspend fun getAllUnder25ForSeason(seasonId: Int) = dataDao.getAllUnder25ForSeason(seasonId)

    suspend fun getAllMedalsForSeason(seasonId: Int) = dataDao.getAllMedalsForSeason(seasonId)

    suspend fun getStartPartId(raceId: Int, stage: Int) = dataDao.getStartPartId(raceId, stage)

    /**
     * raceId is optional; a null goes through to the DAO unchanged.
     */
    suspend fun getFinishedSeasons(raceId: Int? = null) = dataDao.getFinishedSeasons(raceId)

    suspend fun getFirstSeasonRaceId(seasonId: Int) = dataDao.getFirstSeasonRaceId(seasonId)

    /**
     * Flow version; getNextRaceOnce below is the single-read suspend form of the same lookup.
     */
    fun getNextRace() = dataDao.getNextRace()
    suspend fun getNextRaceOnce() = dataDao.getNextRaceOnce()

    /**
     * Finds the part whose order_num is one higher in the same race. For example, part 3 asks for
     * order_num 4.
     */
    suspend fun getNextRacePart(race: Race, racePart: RacePart) = dataDao.getNextRacePart(race.id, racePart.order_num + 1)
    /**
     * Reuses the DAO's getNextRacePart with order_num minus one, so the previous part of part 3 is
     * the part with order_num 2. From the first part the query asks for one below it, and the
     * result is whatever the DAO returns for a missing part.
     */
    suspend fun getPrevRacePart(race: Race, racePart: RacePart) = dataDao.getNextRacePart(race.id, racePart.order_num - 1)
    suspend fun getCurrentRaceTableItem(person_id: Int, part_id: Int) = dataDao.getCurrentRaceTableItem(person_id, part_id)

    /**
     * Flow form; getLastRaceOnce reads the same data once.
     */
    fun getLastRace() = dataDao.getLastRace()
    suspend fun getLastRaceOnce() = dataDao.getLastRaceOnce()

    suspend fun getMaxGeneratedSeason() = dataDao.getMaxGeneratedSeason()

    /**
     * The season may be null, and it goes through to the DAO unchanged.
     */
    suspend fun generateNewSeason(season: Season?) = dataDao.generateNewSeason(season)

    fun getAllSeasons() = dataDao.getAllSeasons()

    suspend fun getNumAllRaces() = dataDao.getNumAllRaces()
    suspend fun getNumAllCompetitions() = dataDao.getNumAllCompetitions()
    suspend fun getLastSprintRaceId(sex: String) = dataDao.getLastSprintRaceId(sex)

    suspend fun getPersonFeatures(person_id: Int) = dataDao.getPersonFeatures(person_id)
    suspend fun getPersonFeature(person_id: Int, feature_id: Feature) = dataDao.getPersonFeature(person_id, feature_id)

    suspend fun getRaceSettings(): String {
        return dataDao.getRaceSettings()
    }
    suspend fun updateRaceSettings(value: String) {
        dataDao.updateRaceSettings(value)
    }

    fun getSelectedTeamMembers() = dataDao.getSelectedTeamMembers()

    /**
     * Returns the id of the new event row, narrowed to Int by toInt. On an SQLiteException it logs
     * the error and the event's key fields under the "BMII" tag, then throws the same exception
     * again, so callers still see the failure.
     */
    suspend fun addEvent(event: RaceEvent): Int {
        return try {
            dataDao.insertRaceEvent(event).toInt()
        } catch (e: SQLiteException) {
            Log.e("BMII", e.toString())
            Log.e("BMII", "RaceEvent:${event.running_person_id} ${event.race_part_id} ${event.event_type} ${event.race_time}")
            throw(e)
        }
    }

    suspend fun setMenFixes(fixes: Int) {
        dataDao.setMenFixes(fixes)
    }
    suspend fun setWomenFixes(fixes: Int) {
        dataDao.setWomenFixes(fixes)
    }

    fun getMenFixes() = dataDao.getMenFixes()
    fun getWomenFixes() = dataDao.getWomenFixes()

    /**
     * The map gives one training amount for each feature of a single person.
     */
    suspend fun updatePersonFeaturesTrainingAmount(person_id: Int, trainingAmounts: Map<Feature, Double>) {
        dataDao.updatePersonFeaturesTrainingAmount(person_id, trainingAmounts)
    }

    suspend fun updatePersonFeatures(personFeatures: List<PersonFeature>) {
        dataDao.updatePersonFeatures(personFeatures)
    }

    suspend fun updateFeatureValue(person_id: Int, feature_id: Feature, value: Double) {
        dataDao.updateFeatureValue(person_id, feature_id, value)
    }
    /**
     * Same shape as updatePersonFeaturesTrainingAmount, but the map holds feature values.
     */
    suspend fun updatePersonFeaturesValues(person_id: Int, values: Map<Feature, Double>) {
        dataDao.updatePersonFeaturesValues(person_id, values)
    }

    suspend fun updatePersonInfo(race: Race) = dataDao.updatePersonInfo(race)
    suspend fun updatePersons(persons: List<Person>) = dataDao.updatePersons(persons)
    suspend fun updatePersonsBestResults(info: Map<Int, String>) = dataDao.updatePersonsBestResults(info)

    fun getFirstSelectedTeamMember() = dataDao.getFirstSelectedTeamMember()

    fun getRaceEvents(id: Int) = dataDao.getRaceEvents(id)

    suspend fun getRaceEventsByIds(raceEventIds: List<Int>) = dataDao.getRaceEventsByIds(raceEventIds)

    /**
     * Reads the UI events whose times fall between start and end; how the bounds are compared is
     * left to the DAO query.
     */
    suspend fun getRaceUiEvents(start: Double, end: Double) = dataDao.getRaceUiEvents(start, end)

    suspend fun getRaceUiEventById(raceUiEventId: Int) = dataDao.getRaceUiEventById(raceUiEventId)

    suspend fun getRaceUiEventId() = dataDao.getRaceUiEventId()

    suspend fun setRaceUiEventId(id: Int) = dataDao.setRaceUiEventId(id)

    suspend fun addResultItem(resultItem: RaceTables) {
        dataDao.insertResultItem(resultItem)
    }

    suspend fun removeRaceTablesNewer(raceTime: Double) {
        dataDao.removeRaceTablesNewer(raceTime)
    }

    suspend fun getNumOfAlreadyPassedPart(part_id: Int) = dataDao.getNumOfAlreadyPassedPart(part_id)

    /**
     * Two overloads: this one passes only the part and the person's time, the next one also passes
     * the current race time.
     */
    suspend fun getNumOfPersonsBefore(part_id: Int, person_time: Double) = dataDao.getPersonsBefore(part_id, person_time)
    suspend fun getNumOfPersonsBefore(part_id: Int, person_time: Double, race_time: Double) = dataDao.getPersonsBefore(part_id, person_time, race_time)

    suspend fun getBestTimeForPart(id: Int, race_time: Double): Double = dataDao.getBestTimeForPart(id, race_time)

    suspend fun getPersonsTables(race_time: Double) = dataDao.getPersonsTables(race_time)
    suspend fun getPersonsForPart(id: Int, race_time: Double) = dataDao.getPersonsForPart(id, race_time)

    /**
     * Narrows the race tables to the given persons and parts at race_time, for views of a single
     * team.
     */
    suspend fun getTeamPersonsTables(race_time: Double, person_ids: List<Int>, parts_ids: List<Int>) =
        dataDao.getTeamPersonsTables(race_time, person_ids, parts_ids)

    suspend fun getLastResults(person_id: Int) = dataDao.getLastResults(person_id)

    /**
     * Same as getLastResults, but the given race is left out.
     */
    suspend fun getLastResultsExceptRace(person_id: Int, race_id: Int) = dataDao.getLastResultsExceptRace(person_id, race_id)

    fun getRaceSummaryAll() = dataDao.getRaceSummaryAll()

    fun getSeasonRetirements() = dataDao.getSeasonRetirements()

    suspend fun getPersonTimeInPart(part_id: Int, person_id: Int) = dataDao.getPersonTimeInPart(part_id, person_id)

    /**
     * Both arguments go straight to the DAO: the current race time and the part whose shootings
     * are asked for.
     */
    suspend fun getActiveShootings(
        raceTime: Double,
        racePartId: Int
    ) = dataDao.getActiveShootings(raceTime, racePartId)

    suspend fun updateRunningPersons(persons: List<RunningPerson>) = dataDao.updateRunningPersons(persons)

    suspend fun updateRunningPerson(person: RunningPerson) = dataDao.updateRunningPerson(person)

    suspend fun getRace(raceId: Int) = dataDao.getRace(raceId)

    suspend fun getPreviousRaceId(id: Int) = dataDao.getPreviousRaceId(id)

    fun getCurrentSeasonFlow() = dataDao.getCurrentSeasonFlow()

    suspend fun getCurrentSeason() = dataDao.getCurrentSeason()

    suspend fun getLastRelevantSeasonId() = dataDao.getLastRelevantSeasonId()

    suspend fun setCurrentSeason(seasonId: Int) = dataDao.setCurrentSeason(seasonId)

    suspend fun setLastFinishedRace(raceId: Int) = dataDao.setLastFinishedRace(raceId)

    suspend fun resetPersonFeaturesPreSeason() {
        dataDao.resetPersonFeaturesPreSeason()
    }

    suspend fun updatePersonsTrainingAmount(trainingAmounts: Map<Int, Double>) {
        dataDao.updatePersonsTrainingAmount(trainingAmounts)
    }

    /**
     * Stores the id of the season for which team positions were last generated;
     * getPositionsGeneratedSeasonId reads it back.
     */
    suspend fun updatePositionsGeneratedSeasonId(seasonId: Int) {
        dataDao.updatePositionsGeneratedSeasonId(seasonId)
    }

    suspend fun getPositionsGeneratedSeasonId() = dataDao.getPositionsGeneratedSeasonId()

    suspend fun getNumLastSeasonCorrectPositions() = dataDao.getNumLastSeasonCorrectPositions()
    suspend fun generateSeasonSummary(season: Season) = dataDao.generateSeasonSummary(season)

    fun getSeasonSummary(seasonId: Int) = dataDao.getSeasonSummary(seasonId)

    /**
     * Every season's summary, each row with its season's start year.
     */
    suspend fun getSeasonsHistory(): List<SeasonAnalitics> {
        // getAllSeasons is a Flow, and first() takes a single snapshot of it. The seasons become a
        // map from id to start_year.
        val years = dataDao.getAllSeasons().first().associate { it.id to it.start_year }
        // Each summary gets its season's start year. A summary whose season_id is not in the map
        // gets year 0.
        return dataDao.getAllSeasonSummaries().map { it.copy(year = years[it.season_id] ?: 0) }
    }

    /**
     * The season's summary as one row that carries the season's start year.
     */
    fun getAnalyticsBySeasonId(seasonId: Int) = dataDao.getSeasonSummary(seasonId).mapNotNull { list ->
        list.firstOrNull()?.copy(year = dataDao.getSeason(seasonId)?.start_year ?: 0)
    }

    fun getCurrentSeasonSummary() = dataDao.getCurrentSeasonSummary()

    fun getCompetitionSummary() = dataDao.getCompetitionSummary()

    suspend fun deleteRaceHistoryAfterRace(race_id: Int) {
        dataDao.deleteRaceHistoryAfterRace(race_id)
    }

    fun getAllMedals() = dataDao.getAllMedals()

    fun getCurrentCompetitionMedals() = dataDao.getCurrentCompetitionMedals()

    fun getWorldMedals() = dataDao.getWorldMedals()

    suspend fun getWorldMedalsForSeason(seasonId: Int) = dataDao.getWorldMedalsForSeason(seasonId)

    suspend fun getAllDbCountries() = dataDao.getAllDbCountries()

    fun getNationCupPointsWomen() = dataDao.getNationCupPointsWomen()

    suspend fun getNationCupPointsWomenForSeason(seasonId: Int) = dataDao.getNationCupPointsWomenForSeason(seasonId)

    fun getNationCupPointsMen() = dataDao.getNationCupPointsMen()

    suspend fun getNationCupPointsMenForSeason(seasonId: Int) = dataDao.getNationCupPointsMenForSeason(seasonId)

    suspend fun getMaxFeatureValue(feature: Feature) = dataDao.getMaxFeatureValue(feature)

    fun getCupMixedRelayPoints() = dataDao.getCupMixedRelayPoints()

    suspend fun getCupMixedRelayPointsForSeason(seasonId: Int) = dataDao.getCupMixedRelayPointsForSeason(seasonId)

    fun getPersonCupRelayPointsMen() = dataDao.getPersonCupRelayPointsMen()

    suspend fun getPersonCupRelayPointsMenForSeason(seasonId: Int) = dataDao.getPersonCupRelayPointsMenForSeason(seasonId)

    fun getPersonCupRelayPointsWomen() = dataDao.getPersonCupRelayPointsWomen()

    suspend fun getPersonCupRelayPointsWomenForSeason(seasonId: Int) = dataDao.getPersonCupRelayPointsWomenForSeason(seasonId)

    fun getPersonCupPointsMenShort() = dataDao.getPersonCupPointsMenShort()

    suspend fun getPersonCupPointsMenShortForSeason(seasonId: Int) = dataDao.getPersonCupPointsMenShortForSeason(seasonId)

    fun getPersonCupPointsWomenShort() = dataDao.getPersonCupPointsWomenShort()

    suspend fun getPersonCupPointsWomenShortForSeason(seasonId: Int) = dataDao.getPersonCupPointsWomenShortForSeason(seasonId)

    fun getPersonCupTypePointsWomen(raceType: RaceType) = dataDao.getPersonCupTypePointsWomen(raceType)

    fun getPersonCupTypePointsWomenShort(raceType: RaceType) = dataDao.getPersonCupTypePointsWomenShort(raceType)

    suspend fun getPersonCupTypePointsWomenShortForSeason(raceType: RaceType, seasonId: Int) =
        dataDao.getPersonCupTypePointsWomenShortForSeason(raceType, seasonId)

    fun getPersonCupTypePointsMen(raceType: RaceType) = dataDao.getPersonCupTypePointsMen(raceType)

    fun getPersonCupTypePointsMenShort(raceType: RaceType) = dataDao.getPersonCupTypePointsMenShort(raceType)

    suspend fun getPersonCupTypePointsMenShortForSeason(raceType: RaceType, seasonId: Int) =
        dataDao.getPersonCupTypePointsMenShortForSeason(raceType, seasonId)

    /**
     * The statistics screen's tables of a season: individual cups by sex and race type, relays,
     * nations and medals. The flows emit the season's table once.
     */
    suspend fun getPersonCupStat(sex: TeamSex, seasonId: Int) =
        if (sex == TeamSex.WOMEN) dataDao.getPersonCupPointsWomenShortForSeason(seasonId)
        else dataDao.getPersonCupPointsMenShortForSeason(seasonId)

    /**
     * Picks the women's or men's DAO query for one race type. Every sex other than WOMEN takes the
     * men's branch.
     */
    private suspend fun getPersonTypeCupStat(sex: TeamSex, raceType: RaceType, seasonId: Int) =
        if (sex == TeamSex.WOMEN) dataDao.getPersonCupTypePointsWomenShortForSeason(raceType, seasonId)
        else dataDao.getPersonCupTypePointsMenShortForSeason(raceType, seasonId)

    /**
     * Ready-made race types for the sprint, pursuit and individual cups of either sex.
     */
    suspend fun getPersonSprintCupStat(sex: TeamSex, seasonId: Int) = getPersonTypeCupStat(sex, RaceType.SPRINT, seasonId)
    suspend fun getPersonPursuitCupStat(sex: TeamSex, seasonId: Int) = getPersonTypeCupStat(sex, RaceType.PURSUIT, seasonId)
    suspend fun getPersonIndividualCupStat(sex: TeamSex, seasonId: Int) = getPersonTypeCupStat(sex, RaceType.INDIVIDUAL, seasonId)
    /**
     * Each of these flows is cold: every collection runs the query again, emits one list and
     * completes. It does not follow later changes to the database.
     */
    fun getWMassStartPersonCup(seasonId: Int) = flow { emit(getPersonTypeCupStat(TeamSex.WOMEN, RaceType.MASS_START, seasonId)) }
    fun getWomenRelayCup(seasonId: Int) = flow { emit(dataDao.getPersonCupRelayPointsWomenForSeason(seasonId)) }
    fun getMenPersonCup(seasonId: Int) = flow { emit(getPersonCupStat(TeamSex.MEN, seasonId)) }
    fun getMSprintPersonCup(seasonId: Int) = flow { emit(getPersonTypeCupStat(TeamSex.MEN, RaceType.SPRINT, seasonId)) }
    fun getMPursuitPersonCup(seasonId: Int) = flow { emit(getPersonTypeCupStat(TeamSex.MEN, RaceType.PURSUIT, seasonId)) }
    fun getMIndividualPersonCup(seasonId: Int) = flow { emit(getPersonTypeCupStat(TeamSex.MEN, RaceType.INDIVIDUAL, seasonId)) }
    fun getMMassStartPersonCup(seasonId: Int) = flow { emit(getPersonTypeCupStat(TeamSex.MEN, RaceType.MASS_START, seasonId)) }
    /**
     * The men's relay cup comes straight from the DAO, without the sex switch of
     * getPersonTypeCupStat.
     */
    fun getMenRelayCup(seasonId: Int) = flow { emit(dataDao.getPersonCupRelayPointsMenForSeason(seasonId)) }

    /**
     * Same rule as the person cups: WOMEN gets the women's nations table, and any other value gets
     * the men's.
     */
    suspend fun getNationsCupStat(sex: TeamSex, seasonId: Int) =
        if (sex == TeamSex.WOMEN) dataDao.getNationCupPointsWomenForSeason(seasonId)
        else dataDao.getNationCupPointsMenForSeason(seasonId)

    suspend fun getAllNationsCup(seasonId: Int) = dataDao.getAllMedalsForSeason(seasonId)

    /**
     * Emits the current season's under-25 list once, using the same one-shot pattern as the cup
     * flows.
     */
    fun getUnder25NextSeasons() = flow { emit(dataDao.getAllUnder25ForCurrentSeason()) }

    /**
     * A person's card: cup points per season and the races they ran.
     */
    fun getPersonCupStats(personId: Int) = dataDao.getPersonCupStats(personId)
    /**
     * Reads the person's race history from the DAO's getPersonRaceHistory.
     */
    fun getPersonRacestats(personId: Int) = dataDao.getPersonRaceHistory(personId)

    suspend fun addRaceHistoryEvents(events: List<RaceHistory>) =
        dataDao.addRaceHistoryEvents(events)

    /**
     * relay_all_team_members maps a team id to that team's running persons. That lets the DAO save
     * history rows for every relay member, with priorityTeamIds passed along unchanged.
     */
    suspend fun saveHistoryItems(race: Race, relay_all_team_members: Map<Int, List<RunningPerson>>, priorityTeamIds: List<Int>) =
        dataDao.saveHistoryItems(race, relay_all_team_members, priorityTeamIds)

    suspend fun updateLastSeasonPositions(seasonId: Int) {
        dataDao.updateLastSeasonPositions(seasonId)
    }

    suspend fun getDefaultRaces(competition_id: Int) = dataDao.getDefaultRaces(competition_id)

    suspend fun getListTeamsBestPlace(race_types: List<RaceType>) = dataDao.getListTeamsBestPlace(race_types)

    suspend fun getListPersonsBestPlace(race_types: List<RaceType>, competition_type: CompetitionType) = dataDao.getListPersonsBestPlace(race_types, competition_type)

    suspend fun getAllNumLastRaces(current_date: String, sex: String) = dataDao.getAllNumLastRaces(current_date, sex)

    suspend fun getNumLastRaces(current_date: String, person_id: Int, sex: String) = dataDao.getNumLastRaces(current_date, person_id, sex)

    suspend fun getNumLastParticipatedRaces(race_id: Int, sex: String, person_id: Int) = dataDao.getNumLastParticipatedRaces(race_id, sex, person_id)

    suspend fun getTotalPassedRaces(race_id: Int, sex: String) = dataDao.getTotalPassedRaces(race_id, sex)

    suspend fun getParticipantsTheSameDay(current_date: String, raceId: Int) = dataDao.getParticipantsTheSameDay(current_date, raceId)

    suspend fun getExpectedPlaces() = dataDao.getExpectedPlaces()

    suspend fun setExpectedPlaces(places: String) = dataDao.setExpectedPlaces(places)

    suspend fun getListPersonsForPlace(place: Int, race_types: List<RaceType>, competition_type: CompetitionType): List<PersonNumPlaces> = dataDao.getListPersonsForPlace(place, race_types, competition_type)

    suspend fun getPersonTeamById(id: Int) = dataDao.getPersonTeamById(id)

    suspend fun getCurrentCompetition() = dataDao.getCurrentCompetition()
    /**
     * For each emission, a non-null current competition gets its totalLength filled in from a
     * separate DAO query. apply changes the emitted object itself and passes it on, and a null
     * emission stays null.
     */
    fun getCurrentCompetitionFlow() = dataDao.getCurrentCompetitionFlow().map { current ->
        current?.apply { competition.totalLength = dataDao.getCompetitionTotalLength(competition.id) }
    }
    suspend fun setCurrentCompetition(competitionId: Int) = dataDao.setCurrentCompetition(competitionId)

    suspend fun getAllTeams() = dataDao.getAllTeams()

    fun getCompetitionsList() = dataDao.getCompetitionsList()

    suspend fun getSeasonCompetitionsList(seasonId: Int) = dataDao.getSeasonCompetitionsList(seasonId)

    fun getCompetitionsRacesList(seasonId: Int) = dataDao.getSeasonCompetitionsListFlow(seasonId)

    @Suppress("BlockingMethod")
    private fun checkpoint(db: SupportSQLiteDatabase) {
        var cursor = db.query("PRAGMA wal_checkpoint(FULL);")
        if (cursor.moveToFirst()) {
            cursor.getInt(0) // busy?
            cursor.getInt(1) // log
            cursor.getInt(2) // checkpointed
        }
        cursor.close()
        cursor = db.query("PRAGMA wal_checkpoint(TRUNCATE);")
        if (cursor.moveToFirst()) {
            cursor.getInt(0) // busy?
            cursor.getInt(1) // log
            cursor.getInt(2) // checkpointed
        }
        cursor.close()
    }

    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream?, out: OutputStream) {
        // Copies in 1 KB chunks and never closes either stream; the callers wrap both in use.
        val buffer = ByteArray(1024)
        var read: Int?
        while (`in`?.read(buffer).also { read = it }!! != -1) {
            // Writes only the bytes just read. A 2500-byte file is copied as 1024, then 1024, then
            // 452 bytes.
            out.write(buffer, 0, read!!)
        }
    }

    /**
     * checkpoint and copyFile under the names that app/dao's database file jobs
     * (CopyDatabaseCoroutine, BackupDatabaseCoroutine, RestoreDatabaseFromBackupAction) call them
     * by; this class is their AppDatabase.
     */
    fun checkpointWal(db: SupportSQLiteDatabase) = checkpoint(db)

    /**
     * Public form of copyFile, with the same null and closing rules.
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream?, out: OutputStream) = copyFile(input, out)

    /**
     * Builds the launcher intent for this package, turns it into a task-restarting intent and
     * starts it, then ends the process with exit code 0. No code after a call to this method runs.
     * The !! throws when the package has no launch intent.
     */
    fun triggerRebirth(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val mainIntent = Intent.makeRestartActivityTask(intent!!.component)
        mainIntent.setPackage(context.packageName)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    suspend fun updateWhatsNewVersion(version: String) = dataDao.updateWhatsNewVersion(version)
    suspend fun getWhatsNewVersion() = dataDao.getWhatsNewVersion()

    @Suppress("BlockingMethod")
    suspend fun resetDatabase(context: Context, name: String, initGame: String, notSaveCurrent: Boolean, restart: Boolean = true): Int {
        return withContext(Dispatchers.IO) {
            // Reading the path opens the database if needed. Closing it right after means no
            // connection holds the file while it is replaced.
            val odb = database.openHelper.readableDatabase.path
            database.close()
            Log.d("BMII", "DbPath=$odb")
            var result = 0
            // With a null path nothing is touched, and 0 comes back.
            if (odb != null) {
                val parentDirectory = File(odb).parentFile
                val dbPath = parentDirectory?.absolutePath + "/prevdb-" + name
                Log.d("BMII", "dbPath=$dbPath")
                val prefix = if (initGame=="") "" else "initdb-"
                val ndbPath = parentDirectory?.absolutePath + "/tempdb"
                val odbFile = File(odb)
                val odbFileTemp = File(ndbPath)
                val dbFile = File(dbPath)
                try {
                    // notSaveCurrent chooses between two modes. In the first, the tempdb built by
                    // generateCustomDb is copied over the live file and tempdb is kept. In the
                    // second, the current game is saved and a base game is loaded.
                    if (notSaveCurrent) {
                        if (odbFileTemp.exists()) {
                            FileInputStream(odbFileTemp).use { input -> FileOutputStream(odbFile).use { copyFile(input, it) } }

                        } else {
                            // This code tells the caller that there was no generated database to
                            // load.
                            result = -11
                        }
                    } else {
                        if (odbFile.exists()) {
                            // The current game is kept under name first, as saveDatabase names a
                            // saved game.
                            FileInputStream(odbFile).use { input -> FileOutputStream(dbFile).use { copyFile(input, it) } }
                            // The live file is deleted only after its copy to prevdb-<name> has
                            // finished. If initGame is empty, nothing replaces it.
                            odbFile.delete()
                        }
                    }
                    // The base copy and the restart happen only when no earlier step set an error
                    // code.
                    if (result==0) {
                        if (!notSaveCurrent) {
                            // The base initdb-<initGame> is written over the live path: a file of
                            // the database folder (saveCustomDb) or else the bundled asset.
                            val baseFile = File(parentDirectory, prefix + initGame)
                            // A file named initdb-<initGame> in the database folder wins over a
                            // bundled asset of the same name. For example, a base that
                            // saveCustomDb stored shadows the asset.
                            if (prefix!="") (if (baseFile.isFile) FileInputStream(baseFile) else context.assets.open(prefix + initGame)).use { input -> FileOutputStream(odbFile).use { copyFile(input, it) } }
                        }
                        // With the default restart, the process ends here, and the value 0 never
                        // reaches the caller.
                        if (restart) triggerRebirth(context)
                    }
                } catch (e: FileNotFoundException) {
                    // FileNotFoundException is a subclass of IOException, so both branches give
                    // -1. Any step already done, such as deleting the live file, is not undone.
                    result = -1
                } catch (e: IOException) {
                    result = -1
                }
            }
            result
        }
    }

    @Suppress("BlockingMethod")
    suspend fun restoreDatabase(context: Context, name: String, restart: Boolean = true) {
        withContext(Dispatchers.IO) {
            val odb = database.openHelper.readableDatabase.path
            database.close()
            Log.d("BMII", "name=${name}")
            if (odb != null) {
                Log.d("BMII", "odb=${odb}")
                val parentDirectory = File(odb).parentFile
                val dbPath = parentDirectory?.absolutePath + "/" + name
                val odbFile = File(odb)
                val dbFile = File(dbPath)
                try {
                    if (odbFile.exists()) {
                        // From here on the live file is gone. If the copy below fails, the catch
                        // only logs the message.
                        odbFile.delete()
                    }
                    FileInputStream(dbFile).use { fis -> FileOutputStream(odbFile).use { copyFile(fis, it) } }
                    if (restart) triggerRebirth(context)
                } catch (e: Exception) {
                    // Any exception, including a missing source file, is logged only. The method
                    // returns nothing, so the caller cannot tell a failure from success.
                    Log.d("BMII", "Exeption=${e.message}")
                }
            }
        }
    }

    @Suppress("BlockingMethod")
    suspend fun deleteDatabase(name: String, isInit: Boolean = false) {
        withContext(Dispatchers.IO) {
            val dbPath = database.openHelper.readableDatabase.path
            if (dbPath != null) {
                val parentDirectory = File(dbPath).parentFile
                val tempdbPath = parentDirectory?.absolutePath+"/"+(if (isInit) "initdb-" else "prevdb-")+name
                val dbFile = File(tempdbPath)
                if (dbFile.exists()) dbFile.delete()
            }
        }
    }

    @Suppress("BlockingMethod")
    suspend fun upgradeDatabase(context: Context, name: String): String {
        return withContext(Dispatchers.IO) {
            val odb = database.openHelper.readableDatabase.path
            database.close()
            if (odb != null) {
                val parentDirectory = File(odb).parentFile
                val tempdbPath = parentDirectory?.absolutePath + "/" + "prevdb-" + name
                val odbFile = File(odb)
                val odbFileTemp = File(tempdbPath)
                val ndbPath = "${parentDirectory?.absolutePath}/initdb-$name"
                val ndbFile = File(ndbPath)
                try {
                    if (odbFile.exists()) {
                        // An older save of the same name is removed before the new copy is
                        // written.
                        if (odbFileTemp.exists()) odbFileTemp.delete()
                        FileOutputStream(odbFileTemp).use { fileCopy ->
                            FileInputStream(odbFile).use { copyFile(it, fileCopy) }
                        }

                    }
                    // Without an initdb-<name> file the live file is left as it was, and only the
                    // backup is made.
                    if (ndbFile.exists()) {
                        if (odbFile.exists()) odbFile.delete()
                        FileOutputStream(odbFile).use { fileCopy ->
                            FileInputStream(ndbFile).use { copyFile(it, fileCopy) }
                        }
                    }
                } catch (e: IOException) {
                    return@withContext "InternalError: " + e.message
                }
            }
            ""
        }
    }

    @Suppress("BlockingMethod")
    suspend fun saveDatabase(context: Context, name: String): Int {
        return withContext(Dispatchers.IO) {
            val odb = database.openHelper.readableDatabase.path
            var result = 0
            if (odb != null) {
                val parentDirectory = File(odb).parentFile
                val tempdbPath = parentDirectory?.absolutePath + "/" + "prevdb-" + name
                val odbFile = File(odb)
                val odbFileTemp = File(tempdbPath)
                try {
                    if (odbFile.exists()) {
                        if (odbFileTemp.exists()) odbFileTemp.delete()
                        // The latest writes move from the -wal file into the main file first.
                        checkpoint(database.openHelper.writableDatabase)
                        FileOutputStream(odbFileTemp).use { fileCopy ->
                            FileInputStream(odbFile).use { copyFile(it, fileCopy) }
                        }
                    } else result = -2 //Can't find db
                } catch (e: IOException) {
                    result = -1
                }
            }
            result
        }
    }

    /**
     * Lists the names after the 7-character "prevdb-" prefix, the copies that saveDatabase writes.
     * The length check drops a file named exactly "prevdb-". The result is empty when the path or
     * directory cannot be read.
     */
    @Suppress("BlockingMethod")
    suspend fun getListOfSavedGames(): List<String> {
        return withContext(Dispatchers.IO) {
            database.openHelper.readableDatabase.path?.let { File(it) }?.parentFile?.listFiles()?.mapNotNull {
                if (it.name.startsWith("prevdb-") && it.name.length > 7) it.name.substring(7) else null
            } ?: emptyList()
        }
    }

    /**
     * Same listing rule as getListOfSavedGames, with the 7-character "initdb-" prefix. It sees
     * only files in the database folder, such as those from saveCustomDb, and not bundled assets.
     */
    @Suppress("BlockingMethod")
    suspend fun getListOfInitGames(): List<String> {
        return withContext(Dispatchers.IO) {
            database.openHelper.readableDatabase.path?.let { File(it) }?.parentFile?.listFiles()?.mapNotNull {
                if (it.name.startsWith("initdb-") && it.name.length > 7) it.name.substring(7) else null
            } ?: emptyList()
        }
    }

    /**
     * One DAO call saves a whole race step. persons and both save-info strings may be null, and
     * events and tableItems are lists that may be empty.
     */
    suspend fun updateAfterStep(persons: List<RunningPerson>?, events: List<RaceUIEvent>, tableItems: List<RaceTables>, mainEventsSaveInfo: String?, waitingRangeSaveInfo: String?) = dataDao.updateAfterStep(persons, events, tableItems, mainEventsSaveInfo, waitingRangeSaveInfo)
    suspend fun setPreRaceRanging(ranging: String) = dataDao.setPreRaceRanging(ranging)
    suspend fun getPreRaceRanging(): String = dataDao.getPreRaceRanging()
    suspend fun setSelectedRaceMembers(membersList: String) = dataDao.setSelectedRaceMembers(membersList)
    suspend fun getSelectedRaceMembers(): String = dataDao.getSelectedRaceMembers()
    suspend fun setMembersPreRaceSettings(preRaceSettings: String) = dataDao.setMembersPreRaceSettings(preRaceSettings)
    suspend fun getMembersPreRaceSettings() = dataDao.getMembersPreRaceSettings()

    suspend fun setSeasonRulesFrom(raceOldMaxIndex: Int, ruleNo: Int) {
        dataDao.setSeasonRulesFrom(raceOldMaxIndex, ruleNo)
    }

    suspend fun setSeasonRulesUpTo(raceOldMaxIndex: Int, ruleNo: Int) {
        dataDao.setSeasonRulesUpTo(raceOldMaxIndex, ruleNo)
    }

    suspend fun getSavedWaitingRange() = dataDao.getSavedWaitingRange()

    suspend fun getTeams(sex: TeamSex) = dataDao.getTeams(sex)

    fun getTeamMembersMen() = dataDao.getTeamMembersMen()
    fun getTeamMembersWomen() = dataDao.getTeamMembersWomen()

    suspend fun getDefaultCompetitions(fromSeasonId: Int) = dataDao.getDefaultCompetitions(fromSeasonId)

    suspend fun setLastMenSettings(lastSettings: String) {
        dataDao.setLastMenSettings(lastSettings)
    }

    suspend fun setLastWomenSettings(lastSettings: String) {
        dataDao.setLastWomenSettings(lastSettings)
    }

    suspend fun getLastMenSettings(): String {
        return dataDao.getLastMenSettings()
    }

    suspend fun getLastWomenSettings(): String {
        return dataDao.getLastWomenSettings()
    }

    suspend fun getTeamMembers(team_id: Int) = dataDao.getTeamMembers(team_id)

    suspend fun getRaceHistoryItems(race_id: Int) = dataDao.getRaceHistoryItems(race_id)

    /**
     * A race's results grouped by place, so that a relay team's members stand together.
     */
    suspend fun getRaceHistory(raceId: Int) =
        dataDao.getRaceHistoryItems(raceId).groupBy { it.historyItem.place }.toList()

    suspend fun getHistoryItemsCount(race_id: Int) = dataDao.getHistoryItemsCount(race_id)

    suspend fun getRaceHistoryItemsFromLastSprint(sex: String) = dataDao.getRaceHistoryItemsFromLastSprint(sex)
    suspend fun getRaceHistoryItemsFromLastSprint2(sex: String) = dataDao.getRaceHistoryItemsFromLastSprint2(sex)

    suspend fun resetPersonBestResults() {
        dataDao.resetPersonBestResults()
    }

    suspend fun resetPrimaryKeyAutoIncrementValue() = dataDao.resetPrimaryKeyAutoIncrementValue()

    suspend fun updateHelpScreenSettings(shown_screen: Int) = dataDao.updateHelpScreenSettings(shown_screen)

    suspend fun getHelpScreenSettings() = dataDao.getHelpScreenSettings()

    suspend fun updateTeams(teams: List<Team>) = dataDao.updateTeams(teams)

    suspend fun getPersonIdFromRunningPerson(id: Int): Int {
        return dataDao.getPersonIdFromRunningPerson(id)
    }

    suspend fun hasAgeFeatures() = dataDao.hasAgeFeatures()

    suspend fun getTeamsRelaySaved(): String? {
        return dataDao.getTeamsRelaySaved()
    }

    suspend fun setTeamsRelay(teamsRelay: String) {
        dataDao.setTeamsRelay(teamsRelay)
    }

    /**
     * midSeason defaults to false. Both person lists go through to the DAO unchanged.
     */
    suspend fun collectJuniors(
        retiredList: List<PersonTeam>,
        allList: List<PersonTeam>,
        sex: TeamSex,
        midSeason: Boolean = false
    ) = dataDao.collectJuniors(retiredList, allList, sex, midSeason)

    suspend fun getAllPersonsForSex(sex: TeamSex) = dataDao.getAllPersonsForSex(sex)

    suspend fun getLastNoAdsTime() = dataDao.getLastNoAdsTime()

    suspend fun updateLastNoAdsTime(time: Long) {
        dataDao.updateLastNoAdsTime(time)
    }

    suspend fun getLastNoIntAdsTime() = dataDao.getLastNoIntAdsTime()

    suspend fun updateLastNoIntAdsTime(time: Long) {
        dataDao.updateLastNoIntAdsTime(time)
    }

    suspend fun getAllCountries(): List<Country> {
        return dataDao.getAllCountries()
    }

    suspend fun getCountryForSeason(seasonId: Int): Int {
        return dataDao.getCountryForSeason(seasonId)
    }

    suspend fun getCountryByShortName(short_name: String): Country {
        return dataDao.getCountryByShortName(short_name)
    }

    suspend fun insertTeamForSeason(st: SeasonTeam) {
        dataDao.insertTeamForSeason(st)
    }

    suspend fun resetPersonFeaturesValuesChange() {
        dataDao.resetPersonFeaturesValuesChange()
    }

    suspend fun getTeamsPerSeasons() = dataDao.getTeamsPerSeasons()

    suspend fun updateTotalMedalsPersonInfos(currentSeasonId: Int) = dataDao.updateTotalMedalsPersonInfos(currentSeasonId)

    suspend fun calcCompetitionSummaryPersonMedals(competitionId: Int, country: Country) = dataDao.calcCompetitionSummaryPersonMedals(competitionId, country)

    /**
     * Cuts competitions and races back to the given highest ids. It removes race, competition and
     * race_part rows above them and resets sqlite_sequence, so new rows continue from there. For
     * example, competitions=5 and races=40 leave race ids up to 40, and the next race gets 41.
     */
    suspend fun resetCompetitionRacesSequences(competitions: Int, races: Int) {
        with(database.openHelper.writableDatabase) { 
            execSQL("PRAGMA foreign_keys = OFF")
            execSQL("delete from race where id>$races")
            execSQL("delete from competition where id>$competitions")
            execSQL("delete from race_part where race_id > $races")
            // Setting seq to the kept maximum makes AUTOINCREMENT hand out competitions+1 and
            // races+1 next.
            execSQL("update sqlite_sequence set seq=$competitions where name='competition'")
            execSQL("update sqlite_sequence set seq=$races where name='race'")
            execSQL("PRAGMA foreign_keys = ON")
        }
    }

    @Throws(IOException::class)
    fun copyFileAssetContent(context: Context, source: String, dest: OutputStream?) {
        val alternativeName = "initdb-$source.txt"
        val assetNames = context.assets.list("")
        if (assetNames?.toList()?.contains(alternativeName) == true && dest != null) {
            dest.use { context.assets.open(alternativeName).use { fa -> copyFile(fa, it) } }
        }
    }


    /**
     * Copies the bundled initdb-<name> asset to tempdb and opens it directly, outside Room. It
     * replaces all persons and their features with those parsed from data, and resets which
     * countries are selectable. The return value holds every problem found, one per line, and is
     * empty on success. The new rows are committed only when it is empty.
     */
    fun generateCustomDb(context: Context, name: String, data: String, initTeams: Map<String, Int>): String {
        // initTeams maps keys of the form "<sex> <country short name>" to team ids. Teams created
        // below are added to this copy so that later lines reuse them.
        val teamsData = initTeams.toMutableMap()
        var result = ""
        val countries = mutableMapOf<String, Int>()
        val dbPath = database.openHelper.readableDatabase.path
        if (dbPath != null) {
            val parentDirectory = File(dbPath).parentFile
            val odbPathTemp = parentDirectory?.absolutePath + "/tempdb"

            val odbFileTemp = File(odbPathTemp)

            Log.d("BMII", "dbFile = ${odbFileTemp.path}")
            context.assets.open("initdb-$name").use { asset -> FileOutputStream(odbFileTemp).use { copyFile(asset, it) } }

            val teamPersonCount = mutableMapOf<Int, Int>()
            val names = mutableListOf<String>()

            val db2 = SQLiteDatabase.openDatabase(odbFileTemp.path, null, SQLiteDatabase.OPEN_READWRITE)
            // These three statements run before beginTransaction, so they stay committed even when
            // the import below is rolled back.
            db2.execSQL("delete from person") // Clear table
            db2.execSQL("delete from person_feature") // Clear table
            db2.execSQL("delete from sqlite_sequence where name in ('person', 'person_feature')") // Clear table

            db2.beginTransaction();
            var personCounter = 0

            try {
                // Line format: name;country;prone;stand;speed;stamina;sex;age
                for (line in data.split("\n")) {
                    val values = line.split(";")
                    if (values.isEmpty()) continue
                    // Blank lines, such as the one after a trailing newline, are skipped without a
                    // message.
                    if (line.isEmpty()) continue
                    // Each line needs exactly 8 fields. For example, a line with one extra ";" has
                    // 9 fields and is reported.
                    if (values.size != 8) {
                        result += "Data line does not contain 8 elements: $line\n"
                        continue
                    }
                    // Only the first six characters of the sex field are compared, so "JWOMENS"
                    // counts as JWOMEN.
                    val ss = values[6].take(6)
                    val sex = if (listOf("JWOMEN", "WOMEN", "JMEN", "MEN").contains(ss)) ss else "ERROR"
                    // Junior lines go to the senior team of the same sex: JMEN to MEN and JWOMEN
                    // to WOMEN.
                    val teamSex = if (listOf("WOMEN", "JWOMEN").contains(sex)) "WOMEN" else "MEN"
                    if (sex == "ERROR") {
                        result += "Wrong team sex in line: $line"
                        continue
                    }

                    // The key matches the initTeams format. For example, a senior or junior man of
                    // country ABC looks up "MEN ABC".
                    val countryTeam = "${teamSex} ${values[1]}"
                    val teamId = teamsData[countryTeam] ?: run {
                        db2.query("country", arrayOf("id"), "short_name=?", arrayOf(values[1]), null, null, null).use { cursor ->
                            if (cursor.moveToNext()) {
                                val countryId = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                                // A new team gets last_season_position 0 and is not disabled.
                                // SQLiteDatabase.insert returns -1 on failure, and the check below
                                // catches that.
                                val tid = db2.insert("team",  null, contentValuesOf("country_id" to countryId, "sex" to teamSex, "last_season_position" to 0, "disabled" to false)).toInt()
                                if (tid < 1) {
                                    result += "Error on adding team on line: $line\n"
                                    null
                                }
                                else {
                                    teamsData[countryTeam] = tid
                                    tid
                                }
                            } else {
                                result += "Unknown team country on line: $line\n"
                                null
                            }
                        }
                    }
                    // A line whose team could not be found or created adds no person.
                    if (teamId == null) continue
                    // Only senior lines count toward a team's size; juniors are never counted.
                    if (teamSex == sex ) {
                        teamPersonCount[teamId] = teamPersonCount.getOrDefault(teamId, 0) + 1
                        // An eleventh senior adds a message, but the person is still inserted. The
                        // message alone keeps the transaction from being committed.
                        if ((teamPersonCount[teamId] ?: 0) > 10) {
                            result += "Maximum number of persons per one team is 10, error on: $countryTeam\n"
                        }
                        // The weight is added once, at the moment a team reaches its 4th senior.
                        // For example, four men add 10 and four women add 1.
                        if (teamPersonCount[teamId] == 4) {
                            val typeKoef = if (sex == "WOMEN") 1 else if (sex == "MEN") 10 else 0
                            countries[values[1]] = (countries[values[1]] ?: 0) + typeKoef
                        }
                    }

                    // This check comes after the team counting, so a nameless line still counted
                    // toward its team's size.
                    if (values[0].isEmpty()) {
                        result += "Name could not be empty, first column: $line\n"
                        continue
                    }
                    val name = values[0].trim()
                    // Duplicate names are checked case-insensitively within one country. "Anna"
                    // and "ANNA" of ABC clash, while the same name in another country is allowed.
                    if (names.contains(name.lowercase() + ":" + values[1])) {
                        result += "Name $name is already exists, duplicate\n"
                        continue
                    }
                    names.add(name.lowercase() + ":" + values[1])
                    // Counts every person row, including persons whose feature values fail below.
                    personCounter+= 1
                    // Seniors get status 0 and juniors status 1. Every person starts with
                    // training_amount 100.0 and empty best_results.
                    val pid = db2.insert("person",  null, contentValuesOf("name" to name, "team_id" to teamId, "training_amount" to 100.0, "best_results" to "", "status" to if (sex in listOf("WOMEN", "MEN")) 0 else 1))
                    try {
                        // Shooting values must lie in 1–96, and speed and stamina in 1–90. A value
                        // out of range adds a message and skips only that feature.
                        val spv = values[2].toDouble()
                        if (spv < 1.0 || spv > 96.0) {
                            result += "Too high or low shooting accuracy, max allowed is 96, in: $line\n"
                        } else{
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "SHOOTING_PRONE", "value" to values[2].toDouble(), "valueChange" to 0.0, "training_amount" to 25.0))
                        }
                        val spv2 = values[3].toDouble()
                        if (spv2 < 1.0 || spv2 > 96.0) {
                            result += "Too high or low shooting accuracy, max allowid is 96, in: $line\n"
                        } else{
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "SHOOTING_STAND", "value" to values[3].toDouble(), "valueChange" to 0.0, "training_amount" to 25.0))
                        }
                        val spv3 = values[4].toDouble()
                        if (spv3 < 1.0 || spv3 > 90.0) {
                            result += "Too high or low speed, max allowed is 90, in: $line\n"
                        } else {
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "SPEED", "value" to values[4].toDouble(), "valueChange" to 0.0, "training_amount" to 25.0))
                        }
                        val spv4 = values[5].toDouble()
                        if (spv4 < 1.0 || spv4 > 90.0) {
                            result += "Too high or low stamina, max allowed is 90, in: $line\n"
                        } else{
                            // STRENGTH, FORM and MOOD start at 100, but only when stamina is
                            // valid.
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "STAMINA", "value" to values[5].toDouble(), "valueChange" to 0.0, "training_amount" to 25.0))
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "STRENGTH", "value" to 100.0, "valueChange" to 0.0, "training_amount" to 0.0))
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "FORM", "value" to 100.0, "valueChange" to 0.0, "training_amount" to 0.0))
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "MOOD", "value" to 100.0, "valueChange" to 0.0, "training_amount" to 0.0))
                        }
                        // The age is trimmed first, so a line ending in "\r" still parses. Ages
                        // from 10 to 99 inclusive are stored.
                        val age = values[7].trim().toInt()
                        if (age in 10..99) {
                            db2.insert("person_feature",  null, contentValuesOf("person_id" to pid, "feature_id" to "AGE", "value" to age, "valueChange" to 0.0, "training_amount" to 0.0))
                        } else result += "Too high or low age in: $line\n"

                    } catch (e: NumberFormatException) {
                        result += "Wrong value on line, " + e.message + ": $line\n"
                    }
                }
                // Only a weight of exactly 11, one complete men's team plus one complete women's
                // team, makes a country selectable. For example, a country with only a men's team
                // has 10 and is left out.
                val countriesRestricted = countries.filter { it.value == 11 }
                //Update selectable
                val countriesNames = countriesRestricted.keys
                // Every country is first made unselectable, then the listed ones are switched back
                // on.
                db2.update("country", contentValuesOf("selectable" to false), null, null)
                db2.update("country", contentValuesOf("selectable" to true), "short_name in (\"${countriesNames.joinToString("\",\"")}\")", null)

                // Fewer than 100 persons replaces all earlier messages with this single one.
                if (personCounter < 100) result = "Too low athletes information in the file"

                // Any message at all leaves the transaction unmarked, so endTransaction rolls back
                // the new teams, persons, features and selectable flags.
                if (result.isEmpty()) db2.setTransactionSuccessful()
            } catch (e: Exception) {
                // Any other exception adds its message to the result. The transaction is then not
                // marked successful and is rolled back.
                result = "$result${e.message}\n"
            } finally {
                // endTransaction always runs, and close follows it. The tempdb file stays on disk
                // whatever the result.
                db2.endTransaction()
            }
            db2.close()
        }
        return result
    }


    /**
     * Copies tempdb to initdb-<name>, replacing a base of the same name. It returns true on
     * success and false on a null path or any exception, such as a missing tempdb. resetDatabase
     * and getListOfInitGames then find it by that name.
     */
    fun saveCustomDb(context: Context, name: String): Boolean {
        val dbPath = database.openHelper.readableDatabase.path
        if (dbPath != null) {
            try {
                val parentDirectory = File(dbPath).parentFile
                val odbPathTemp = parentDirectory?.absolutePath + "/tempdb"
                val initDbPath = parentDirectory?.absolutePath + "/initdb-$name"

                val odbFileTemp = File(odbPathTemp)
                val dbFileTemp = File(initDbPath)
                FileInputStream(odbFileTemp).use { input -> FileOutputStream(dbFileTemp).use { copyFile(input, it) } }
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

}
