/*
 * Recomputes every active athlete's strength feature for the next unfinished race. It first clears
 * the race-state string when the race is neither pursuit nor mass start. It then reloads team
 * members, deletes features with amounts 6 and 7, and picks the genders from the race name. For
 * each gender it collects the active persons, a recent race count, the last race settings as a
 * per-person map, and the persons of the current and next race type. It passes these to
 * RaceCalculator.computeRaceStrength and writes back only strengths that changed.
 */
package app.competition

import app.enums.FeatureKey
import app.enums.Gender
import app.enums.RaceType
import app.model.PersonFeature
import app.race2.RaceCalculator

class RaceSettingsLoader(private val viewModel: TeamMembersViewModel) {
    suspend fun load() {
        val repo = viewModel.repository
        val dao = repo.dao
        val raceWithRound = dao.getNextUnfinishedRace()
        // With no unfinished race, nothing is changed: race state, team members and features stay
        // as they are.
        val race = raceWithRound?.race ?: return

        if (race.raceType !in arrayOf(RaceType.PURSUIT, RaceType.MASS_START)) {
            repo.updateRaceStateByString("")
        }

        viewModel.loadTeamMembers(race)

        //FEATURES
        dao.deleteFeaturesByAmount(6)
        dao.deleteFeaturesByAmount(7)
        val genderList = arrayListOf<Gender>()
        // A name containing Mixed or Single yields both genders, women first. Otherwise a name
        // containing Women gives women, and any other name gives men, so "Sprint" alone counts as
        // men.
        if (race.name.contains("Mixed") || race.name.contains("Single")) {
            genderList.add(Gender.WOMEN)
            genderList.add(Gender.MEN)
        } else genderList.add(if (race.name.contains("Women")) Gender.WOMEN else Gender.MEN)
        genderList.filter { it != Gender.MIXED }
            .let { genders ->
                genders.forEach { gender ->
                    val raceName = when (gender) {
                        Gender.MEN -> "Men"
                        Gender.WOMEN -> "Women"
                        else -> ""
                    }
                    val personTeamsWithTwoFeatures = dao.getActivePersonsBySex(gender)
                    // Race date is bound to both ends of the 15-day window
                    val list_of_has_race_with_his_name_for_last_days =
                        dao.getNumberOfRacesInRaceTable(race.date, raceName)
                    /**
                     * [last_men_race_settings] Нужно разбирать строку в map. Чтобы найти ключ - id спортсмена, если он есть вернуть его значение, если нет, то ничего не возвращать
                     */
                    val lastRaceSettingsString = when (gender) {
                        Gender.MEN -> dao.last_men_race_settings()

                        Gender.WOMEN -> dao.last_women_race_settings()
                        else -> ""
                    }
                    // The settings string holds comma-separated id=value pairs, so "12=1.5,40=2.0"
                    // gives {12→1.5, 40→2.0}. An empty string gives an empty map, a repeated id
                    // keeps its last value, and a pair that fails to parse throws.
                    val map = if (lastRaceSettingsString.isNotEmpty()) lastRaceSettingsString.split(',').map { item ->
                        val split = item.split("=")
                        split.first().toInt() to split.last().toDouble()
                    }.toMap() else emptyMap<Int, Double>()
                    val person_ids_which_were_in_same_race_in_shooting_races =
                        dao.getPersonIdsOfCurrentAndNextRaceType(
                            date = race.date,
                            race_id = race.id
                        )
                    /**
                     * Тут будет расчет силы
                     */
                    val personFeatureList = mutableListOf<PersonFeature>()
                    personTeamsWithTwoFeatures.forEach {
                        // Persons missing from the map pass null as their last setting.
                        val lastRaceSetting = map[it.person.id]
                        val skiCrossBonus =
                            person_ids_which_were_in_same_race_in_shooting_races.contains(it.person.id)
                        val strength = RaceCalculator.computeRaceStrength(repo, it, gender, race, list_of_has_race_with_his_name_for_last_days, lastRaceSetting, skiCrossBonus)
                        //Запись сделана для того, чтобы не записывать повторяющиеся данные
                        val feature = it.personFeatures.firstOrNull { FeatureKey.STRENGTH == it.feature }!!
                        // For an old value of 10 and a new value of 13, the copy stores value 13
                        // and training_amount 3. An equal strength adds no row.
                        if (strength != feature.value) personFeatureList.add(
                            feature.copy(
                                value = strength,
                                training_amount = strength - feature.value
                            )
                        )
                    }
                    // The insert runs once per gender after all its persons are processed, and
                    // gets an empty list when no strength changed.
                    dao.insertPersonFeatures(personFeatureList)
                }
            }
    }
}
