package app.dao

import app.coroutines.AppUtils
import app.data.CompetitionSeason
import app.data.NationsCupData
import app.data.SeasonStatFull
import app.model.PersonInfo
import app.model.Season
import app.race2.RaceCalculator

class RaceStatsDao(
    val countryStats: RaceRanking,
    val medalStats: RaceRanking,
    val raceDeleter: RaceRanking,
    val individualDao: RaceRanking,
    val olympicsMedalO: SeasonRanking,
    val olympicsMedalP: SeasonRanking,
    val olympicsMedalQ: SeasonRanking,
    ) {

    /**
     * The companion functions keep no state of their own: each one appends entries to a mutable
     * list owned by the caller, so repeated calls add to what is already there.
     */
    companion object {
        /**
         * The results list needs at least eleven entries, because index 10 is read for every
         * competition type. Each entry must parse as an Int, otherwise toInt throws.
         */
        fun addCompetitionTotals(
            competition: CompetitionSeason,
            results: List<String>,
            dataList: MutableList<Achievement>
        ) {
            val competitionType = competition.competition.type
            if (competitionType == CompetitionType.OLYMPICS) {
                // Every value written here is a count plus one. For example, results[1] = "2"
                // stores "3".
                dataList.add(Achievement("OlympSilver", (results[1].toInt() + 1).toString()))
                dataList.add(Achievement("OlympTotal", (results[0].toInt()+results[1].toInt()+results[2].toInt()+1).toString()))
            } else if (competitionType == CompetitionType.WORLD) {
                // World entries use indices 4 to 6 in the same way that Olympic entries use 0 to
                // 2.
                dataList.add(Achievement("WorldSilver", (results[5].toInt() + 1).toString()))
                dataList.add(Achievement("WorldTotal", (results[4].toInt()+results[5].toInt()+results[6].toInt()+1).toString()))
            }
            // The season figures combine all three groups. Silver adds indices 1, 5 and 9, and the
            // total adds indices 0–2, 4–6 and 8–10.
            dataList.add(Achievement("SeasonSilver", (results[1].toInt()+results[5].toInt()+results[9].toInt() + 1).toString()))
            dataList.add(Achievement("SeasonTotal", (results[0].toInt()+results[1].toInt()+results[2].toInt()+
                    results[4].toInt()+results[5].toInt()+results[6].toInt()+
                    results[8].toInt()+results[9].toInt()+results[10].toInt() + 1).toString()))
        }

        fun addCountryMedalTotals(
            allMedals: List<NationsCupData>,
            countryShortName: String,
            competition: CompetitionSeason?,
            worldMedals: List<NationsCupData>,
            list2: ArrayList<Achievement>
        ) {
            // If competition is null, competitionType is null, so only the two season entries are
            // added.
            val competitionType = competition?.competition?.type
            // When no entry matches the short name, all three counts become zero and both season
            // values come out as "1".
            val countryMedal = allMedals.find { it.shortName == countryShortName }
            // sumPoints packs gold * 10000 + silver * 100 + bronze
            val (worldGold, worldSilver, worldBronze) = if (competitionType in arrayOf(CompetitionType.WORLD, CompetitionType.OLYMPICS))
                // The worldMedals list is searched only for WORLD or OLYMPICS competitions; for
                // any other type the world counts stay zero.
                worldMedals.find { it.shortName == countryShortName }?.sumPoints?.let {
                    // For example, sumPoints 30205 decodes to gold 3, silver 2 and bronze 5. This
                    // split works only while silver and bronze stay below 100.
                    val worldGold = it / 10000
                    val worldSilver = (it - worldGold * 10000) / 100
                    val worldBronze = it - worldGold * 10000 - worldSilver * 100
                    Triple(worldGold, worldSilver, worldBronze)
                } ?: Triple(0, 0, 0)
            else Triple(0, 0, 0)
            // The season counts are decoded in the same way from the matching entry in allMedals.
            val (countryGold, countrySilver, countryBronze) = countryMedal?.sumPoints?.let {
                val countryGold = it / 10000
                val countrySilver = (it - countryGold * 10000) / 100
                val countryBronze = it - countryGold * 10000 - countrySilver * 100
                Triple(countryGold, countrySilver, countryBronze)
            } ?: Triple(0, 0, 0)
            if (competitionType == CompetitionType.OLYMPICS) {
                list2.add(Achievement("OlympSilver", (worldSilver + 1).toString()))
                list2.add(Achievement("OlympTotal", (worldGold+worldSilver+worldBronze + 1).toString()))
            } else if (competitionType == CompetitionType.WORLD) {
                list2.add(Achievement("WorldSilver", (worldSilver + 1).toString()))
                list2.add(Achievement("WorldTotal", (worldGold+worldSilver+worldBronze + 1).toString()))
            }
            list2.add(Achievement("SeasonSilver", (countrySilver + 1).toString()))
            list2.add(Achievement("SeasonTotal", (countryGold+countrySilver+countryBronze + 1).toString()))
        }

        //season stat data
        fun buildSeasonStatRows(
            seasonStatW: List<SeasonStatFull>,
            existingItems: List<PersonInfo>,
            seasonInfo: Season,
            allStats: List<SeasonStatFull>,
            seasonDataToInsert: MutableList<PersonInfo>,
            personInfoType: PersonInfoType,
            timeValue: Int
        ) {
            // Ski time is shown as the gap to the lowest average in allStats, so the fastest
            // athlete gets zero. If allStats is empty, the minimum falls back to 0.0.
            val minSkiTime = allStats.minOfOrNull { it.avgSkiTime } ?: 0.0
            seasonStatW.forEach { w ->
                val existing = existingItems.find {
                    // A row counts as a match only when person, info type and season all agree.
                    it.personId == w.personId && it.personInfoType == personInfoType && it.seasonId == seasonInfo.id
                }
                val startNumber = RaceCalculator.getStartIndexByTime(allStats, w.personId, timeValue)
                val infoValue = when (personInfoType) {
                    // The "%.2f" format uses the default locale. For example, avgProne 0.8525 with
                    // 17 of 20 hits gives "85.25% (17/20)" after the start number and semicolon.
                    PersonInfoType.SEASON_SHOOTING_PRONE -> "$startNumber;${"%.2f".format(w.avgProne * 100)}% (${w.sumProneGood}/" + "${w.sumProne})"
                    PersonInfoType.SEASON_SHOOTING_STAND -> "$startNumber;${"%.2f".format(w.avgStand * 100)}% (${w.sumStandGood}/" + "${w.sumStand})"
                    PersonInfoType.SEASON_SKI_TIME -> "$startNumber;" + AppUtils.formatTimeDifference(false, true, w.avgSkiTime - minSkiTime)
                    else -> ""
                }
                // Every athlete in seasonStatW adds one row. A match is copied so that its id is
                // kept with the new value; otherwise a new PersonInfo is created with id 0. Types
                // not covered by the when produce an empty value.
                seasonDataToInsert.add(
                    existing?.copy(value = infoValue) ?: PersonInfo(0, w.personId, seasonInfo.id, personInfoType, infoValue)
                )
            }
        }

    }
}
