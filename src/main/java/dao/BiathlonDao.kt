/*
 * Builds statistic entries and race analytics records for a biathlon game. The class, when
 * constructed, creates a fixed set of adapter, query, operation, statement and command objects,
 * each bound to the same database and most given a fixed index. The companion object holds helpers
 * that use no instance state and only append results to lists the caller owns. The medal helpers
 * come in two forms: one reads counts as strings by position in a list, the other unpacks a single
 * packed points number from NationsCupData. Each helper writes its keyed values as strings, with
 * every medal count raised by one.
 */
package dao

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl
import app.data.CompetitionSeason
import app.data.NationsCupData
import kotlin.math.max
import model.PreRaceColumn
import app.model.RaceAnalytics
import app.race2.RaceCalculator
import storage.DatabaseAdapter
import storage.DatabaseOperation
import types.AnalyticType
import types.CompetitionType
import types.PersonInfoType

// Holds the database adapters and statements, and helpers that build
// statistic entries and analytics events.
class BiathlonDao(val database: BiathlonDatabase_Impl) {

    /**
     * Every field below is a val that is assigned exactly once in init, so the set of objects a
     * caller can reach is fixed for the life of the dao.
     */
    val daoAdapter7: DaoAdapter
    val databaseAdapter12: DatabaseAdapter
    val daoAdapter10: DaoAdapter
    val daoAdapter11: DaoAdapter
    val databaseAdapter14: DatabaseAdapter
    val databaseAdapter15: DatabaseAdapter
    val daoAdapter0: DaoAdapter
    val databaseAdapter8: DatabaseAdapter
    val daoAdapter1: DaoAdapter
    val daoAdapter2: DaoAdapter
    val daoAdapter3: DaoAdapter
    val daoAdapter4: DaoAdapter
    val daoAdapter5: DaoAdapter
    val databaseAdapter9: DatabaseAdapter
    val daoAdapter6: DaoAdapter
    val daoAdapter8: DaoAdapter
    val daoAdapter9: DaoAdapter
    val databaseAdapter10: DatabaseAdapter
    val databaseAdapter11: DatabaseAdapter
    val daoQuery0: DaoQuery
    val databaseQuery: DatabaseQuery
    val daoQuery1: DaoQuery
    val daoQuery2: DaoQuery
    val daoQuery3: DaoQuery
    val daoQuery4: DaoQuery
    val databaseOperation11: DatabaseOperation
    val databaseOperation12: DatabaseOperation
    val databaseOperation13: DatabaseOperation
    val databaseOperation14: DatabaseOperation
    val databaseOperation15: DatabaseOperation
    val databaseOperation16: DatabaseOperation
    val databaseOperation17: DatabaseOperation
    val databaseOperation18: DatabaseOperation
    val databaseOperation19: DatabaseOperation
    val databaseOperation20: DatabaseOperation
    val databaseOperation21: DatabaseOperation
    val databaseOperation22: DatabaseOperation
    val databaseOperation23: DatabaseOperation
    val databaseOperation24: DatabaseOperation
    val databaseOperation25: DatabaseOperation
    val databaseOperation26: DatabaseOperation
    val databaseOperation27: DatabaseOperation
    val databaseOperation28: DatabaseOperation
    val databaseOperation29: DatabaseOperation
    val databaseStatement0: DatabaseStatement
    val databaseStatement1: DatabaseStatement
    val databaseStatement2: DatabaseStatement
    val databaseStatement3: DatabaseStatement
    val databaseStatement4: DatabaseStatement
    val databaseStatement5: DatabaseStatement
    val databaseStatement6: DatabaseStatement
    val databaseStatement7: DatabaseStatement
    val databaseStatement8: DatabaseStatement
    val databaseStatement9: DatabaseStatement
    val databaseStatement10: DatabaseStatement
    val databaseStatement11: DatabaseStatement
    val databaseStatement12: DatabaseStatement
    val databaseStatement13: DatabaseStatement
    val databaseStatement14: DatabaseStatement
    val databaseStatement15: DatabaseStatement
    val databaseStatement19: DatabaseStatement
    val databaseStatement20: DatabaseStatement
    val databaseStatement21: DatabaseStatement
    val databaseStatement22: DatabaseStatement
    val databaseStatement23: DatabaseStatement
    val databaseStatement24: DatabaseStatement
    val databaseStatement25: DatabaseStatement
    val databaseStatement26: DatabaseStatement
    val databaseStatement27: DatabaseStatement
    val databaseStatement28: DatabaseStatement
    val databaseStatement29: DatabaseStatement
    val databaseCommand0: DatabaseCommand
    val databaseCommand1: DatabaseCommand
    val databaseCommand2: DatabaseCommand
    val databaseCommand3: DatabaseCommand
    val databaseCommand6: DatabaseCommand
    val databaseCommand7: DatabaseCommand

    /**
     * DaoAdapter and DaoQuery receive this dao before init has finished, so any field assigned
     * further down this block is still unset when those constructors run; reordering these lines
     * changes what they can see.
     */
    init {
        daoAdapter7 = DaoAdapter(this, database, 7)
        databaseAdapter12 = DatabaseAdapter(database, 12)
        daoAdapter10 = DaoAdapter(this, database, 10)
        DatabaseAdapter(database, 13)
        daoAdapter11 = DaoAdapter(this, database, 11)
        DaoAdapter(this, database, 12)
        databaseAdapter14 = DatabaseAdapter(database, 14)
        databaseAdapter15 = DatabaseAdapter(database, 15)
        DaoAdapter(this, database, 13)
        daoAdapter0 = DaoAdapter(this, database, 0)
        DatabaseAdapter(database, 7)
        databaseAdapter8 = DatabaseAdapter(database, 8)
        daoAdapter1 = DaoAdapter(this, database, 1)
        daoAdapter2 = DaoAdapter(this, database, 2)
        daoAdapter3 = DaoAdapter(this, database, 3)
        daoAdapter4 = DaoAdapter(this, database, 4)
        daoAdapter5 = DaoAdapter(this, database, 5)
        databaseAdapter9 = DatabaseAdapter(database, 9)
        daoAdapter6 = DaoAdapter(this, database, 6)
        daoAdapter8 = DaoAdapter(this, database, 8)
        daoAdapter9 = DaoAdapter(this, database, 9)
        databaseAdapter10 = DatabaseAdapter(database, 10)
        databaseAdapter11 = DatabaseAdapter(database, 11)
        daoQuery0 = DaoQuery(this, database, 0)
        databaseQuery = DatabaseQuery(database)
        daoQuery1 = DaoQuery(this, database, 1)
        daoQuery2 = DaoQuery(this, database, 2)
        daoQuery3 = DaoQuery(this, database, 3)
        daoQuery4 = DaoQuery(this, database, 4)
        databaseOperation11 = DatabaseOperation(database, 11)
        databaseOperation12 = DatabaseOperation(database, 12)
        databaseOperation13 = DatabaseOperation(database, 13)
        databaseOperation14 = DatabaseOperation(database, 14)
        databaseOperation15 = DatabaseOperation(database, 15)
        databaseOperation16 = DatabaseOperation(database, 16)
        databaseOperation17 = DatabaseOperation(database, 17)
        databaseOperation18 = DatabaseOperation(database, 18)
        databaseOperation19 = DatabaseOperation(database, 19)
        databaseOperation20 = DatabaseOperation(database, 20)
        databaseOperation21 = DatabaseOperation(database, 21)
        databaseOperation22 = DatabaseOperation(database, 22)
        databaseOperation23 = DatabaseOperation(database, 23)
        databaseOperation24 = DatabaseOperation(database, 24)
        databaseOperation25 = DatabaseOperation(database, 25)
        databaseOperation26 = DatabaseOperation(database, 26)
        databaseOperation27 = DatabaseOperation(database, 27)
        databaseOperation28 = DatabaseOperation(database, 28)
        databaseOperation29 = DatabaseOperation(database, 29)
        databaseStatement0 = DatabaseStatement(database, 0)
        databaseStatement1 = DatabaseStatement(database, 1)
        databaseStatement2 = DatabaseStatement(database, 2)
        databaseStatement3 = DatabaseStatement(database, 3)
        databaseStatement4 = DatabaseStatement(database, 4)
        databaseStatement5 = DatabaseStatement(database, 5)
        databaseStatement6 = DatabaseStatement(database, 6)
        databaseStatement7 = DatabaseStatement(database, 7)
        databaseStatement8 = DatabaseStatement(database, 8)
        databaseStatement9 = DatabaseStatement(database, 9)
        databaseStatement10 = DatabaseStatement(database, 10)
        databaseStatement11 = DatabaseStatement(database, 11)
        databaseStatement12 = DatabaseStatement(database, 12)
        databaseStatement13 = DatabaseStatement(database, 13)
        databaseStatement14 = DatabaseStatement(database, 14)
        databaseStatement15 = DatabaseStatement(database, 15)
        DatabaseStatement(database, 16)
        DatabaseStatement(database, 17)
        DatabaseStatement(database, 18)
        databaseStatement19 = DatabaseStatement(database, 19)
        databaseStatement20 = DatabaseStatement(database, 20)
        databaseStatement21 = DatabaseStatement(database, 21)
        databaseStatement22 = DatabaseStatement(database, 22)
        databaseStatement23 = DatabaseStatement(database, 23)
        databaseStatement24 = DatabaseStatement(database, 24)
        databaseStatement25 = DatabaseStatement(database, 25)
        databaseStatement26 = DatabaseStatement(database, 26)
        databaseStatement27 = DatabaseStatement(database, 27)
        databaseStatement28 = DatabaseStatement(database, 28)
        databaseStatement29 = DatabaseStatement(database, 29)
        databaseCommand0 = DatabaseCommand(database, 0)
        databaseCommand1 = DatabaseCommand(database, 1)
        databaseCommand2 = DatabaseCommand(database, 2)
        databaseCommand3 = DatabaseCommand(database, 3)
        DatabaseCommand(database, 4)
        DatabaseCommand(database, 5)
        databaseCommand6 = DatabaseCommand(database, 6)
        databaseCommand7 = DatabaseCommand(database, 7)
    }

    /**
     * The helpers here need no dao instance; their inputs come only through parameters and their
     * output goes only into the passed lists.
     */
    companion object {

        /**
         * Adds the pair (name, position) only when the new position beats both stored records for
         * this trainer info type: the record in the row with managerHistoryId 0 and the record in
         * the row for the current season's id.
         */
        fun addPositionChange(
            position: Int,
            competition: CompetitionSeason,
            personInfo: List<PreRaceColumn>,
            trainerInfoData: PersonInfoType,
            name: String,
            dataList: MutableList<Pair<String, String>>
        ) {
            // A missing row, a null value, or text that does not parse as an integer all give 0,
            // which the code then treats the same as "no record".
            val prvni = personInfo.find {
                it.managerHistoryId == 0 &&
                        it.personTrainerInfoId == trainerInfoData
            }?.data?.toIntOrNull()?:0
            // Any positive stored value stops the method, so it continues only when both stored
            // values are 0 or below, and a stored record is expected to be a negated position.
            if (prvni>0) return
            val nalezen = personInfo.find {
                it.managerHistoryId == competition.season.id &&
                        it.personTrainerInfoId == trainerInfoData
            }?.data?.toIntOrNull()?:0
            if (nalezen>0) return
            // Position is negated so that a smaller (better) place gives a larger number, matching
            // how the stored records are compared.
            val pozice = (position*-1)
            // a missing stored value counts as -999
            if (pozice>max(if (prvni == 0) -999 else prvni, if (nalezen == 0) -999 else nalezen)) {
                // Example: position 5 gives -5; a stored -8 for managerHistoryId 0 and no season
                // record give max(-8, -999) = -8, and -5 > -8, so ("name", "5") is added; with
                // position 9 nothing is added.
                dataList.add(Pair(name, position.toString()))
            }
        }

        /**
         * Reads results as decimal strings grouped by position: indices 0 to 2 for Olympic counts,
         * 4 to 6 for World counts and 8 to 10 for one further group, with bronze at 2, 6 and 10.
         * Fewer than 11 entries throws IndexOutOfBoundsException, and a non-numeric entry throws
         * NumberFormatException.
         */
        fun addMedalTotals(competition: CompetitionSeason, results: List<String>, dataList: MutableList<Pair<String, String>>) {
            // For any competition type other than Olympics or World, only the two Season entries
            // are written.
            if (competition.competition.type== CompetitionType.OLYMPICS) {
                //Bronz
                val celkem = results[2].toInt() +
                        1
                // Example: results[0..2] = "1", "2", "3" gives OlympBronze 4, then OlympTotal 1 +
                // 2 + 4 = 7, since the total reuses the already-raised bronze count.
                dataList.add(Pair("OlympBronze", celkem.toString()))
                //Celkem
                val celkemM = results[0].toInt() +
                        results[1].toInt() +
                        celkem
                dataList.add(Pair("OlympTotal", celkemM.toString()))
            } else if (competition.competition.type== CompetitionType.WORLD) {
                //Bronz
                val celkem = results[6].toInt() +
                        1
                dataList.add(Pair("WorldBronze", celkem.toString()))
                //Celkem
                val celkemM = results[4].toInt() +
                        results[5].toInt() +
                        celkem
                dataList.add(Pair("WorldTotal", celkemM.toString()))
            }
            //Bronz
            val celkem = results[2].toInt()+
                    results[6].toInt()+
                    results[10].toInt()+
                    1
            dataList.add(Pair("SeasonBronze", celkem.toString()))
            //Celkem
            val celkemM = results[0].toInt()+
                    results[1].toInt()+
                    results[2].toInt()+
                    results[4].toInt()+
                    results[5].toInt()+
                    results[6].toInt()+
                    results[8].toInt()+
                    results[9].toInt()+
                    results[10].toInt()+
                    1
            dataList.add(Pair("SeasonTotal", celkemM.toString()))
        }

        // sumPoints packs the medal counts as gold * 10000 + silver * 100 + bronze
        fun addBronzeRankings(allMedals: List<NationsCupData>, countryShortName: String, competitionSeason: CompetitionSeason?, worldMedals: List<NationsCupData>, outputList: ArrayList<Pair<String, String>>) {
            var olympBronze=0
            var seasonCelkem=0
            var stdB = 0
            val stdSeasons = allMedals.find { it.shortName==countryShortName }
            var olympCelkem=0
            // The world list is read only for World or Olympics competitions; a null
            // competitionSeason or any other type skips it.
            if (competitionSeason?.competition?.type in arrayOf(CompetitionType.WORLD, CompetitionType.OLYMPICS)){
                val splits = worldMedals.find { it.shortName==countryShortName }
                if (splits!=null) {
                    // Unpacking example: sumPoints 30502 gives 3 at this step, remainder 502, then
                    // 5 and 2, so bronze is 2 and the total is 10. The split is exact only while
                    // the silver and bronze parts stay below 100.
                    val tisice = splits.sumPoints/10000
                    val haIcu = splits.sumPoints-(tisice*10000)
                    val stovky = haIcu/100
                    val malyDesetinny = haIcu - (stovky*100)
                    stdB = malyDesetinny
                    olympCelkem = tisice+stovky+stdB
                }
            }
            // The season counts come from allMedals whatever the competition type.
            if (stdSeasons!=null) {
                val getPoints = stdSeasons.sumPoints/10000
                val lessPoint = stdSeasons.sumPoints-(getPoints*10000)
                val stovky = lessPoint/100
                val malyDesetinny = lessPoint - (stovky*100)
                olympBronze = malyDesetinny
                seasonCelkem = getPoints+stovky+malyDesetinny
            }
            // Every count, bronze and total alike, is raised by one here, before any pair is
            // written.
            olympBronze+=1
            seasonCelkem+=1
            stdB+=1
            olympCelkem+=1
            // The Olympic and World pairs are both built from the world-list counts; only their
            // keys differ by competition type.
            if (competitionSeason?.competition?.type==CompetitionType.OLYMPICS) {
                //Bronz
                outputList.add(Pair("OlympBronze", stdB.toString()))
                //Celkem
                outputList.add(Pair("OlympTotal", olympCelkem.toString()))
            }
            else if (competitionSeason?.competition?.type==CompetitionType.WORLD) {
                //Bronz
                outputList.add(Pair("WorldBronze", stdB.toString()))
                //Celkem
                outputList.add(Pair("WorldTotal", olympCelkem.toString()))
            }
            // The Season pairs are always added last, after the optional Olympic or World pair.
            outputList.add(Pair("SeasonBronze", olympBronze.toString()))
            outputList.add(Pair("SeasonTotal", seasonCelkem.toString()))
        }

        /**
         * Mirrors addMedalTotals for gold: gold is read at index 0 for Olympics, 4 for World, and
         * 0, 4 and 8 for the season, with the same 11-entry requirement and the same parse
         * failures.
         */
        fun addGoldTotals(competition: CompetitionSeason, results: List<String>, dataList: MutableList<Pair<String, String>>) {
            if (competition.competition.type== CompetitionType.OLYMPICS) {
                //Zlato
                val celkem = results[0].toInt() +
                        1
                // Example: results[0..2] = "2", "1", "0" gives OlympGold 3, then OlympTotal 1 + 0
                // + 3 = 4, reusing the raised gold count.
                dataList.add(Pair("OlympGold", celkem.toString()))
                //Celkem
                val celkemM = results[1].toInt() +
                        results[2].toInt() +
                        celkem
                dataList.add(Pair("OlympTotal", celkemM.toString()))
            } else if (competition.competition.type== CompetitionType.WORLD) {
                //Zlato
                val celkem = results[4].toInt() +
                        1
                dataList.add(Pair("WorldGold", celkem.toString()))
                //Celkem
                val celkemM = results[5].toInt() +
                        results[6].toInt() +
                        celkem
                dataList.add(Pair("WorldTotal", celkemM.toString()))
            }
            //Zlato
            val celkem = results[0].toInt()+
                    results[4].toInt()+
                    results[8].toInt()+
                    1
            dataList.add(Pair("SeasonGold", celkem.toString()))
            //Celkem
            val celkemM = results[0].toInt()+
                    results[1].toInt()+
                    results[2].toInt()+
                    results[4].toInt()+
                    results[5].toInt()+
                    results[6].toInt()+
                    results[8].toInt()+
                    results[9].toInt()+
                    results[10].toInt()+
                    1
            dataList.add(Pair("SeasonTotal", celkemM.toString()))
        }

        /**
         * Mirrors addBronzeRankings, but keeps the gold part of each packed sumPoints instead of
         * the bronze part, and writes Gold keys instead of Bronze keys.
         */
        fun addGoldRankings(allMedals: List<NationsCupData>, countryShortName: String, competitionSeason: CompetitionSeason?, worldMedals: List<NationsCupData>, outputList: ArrayList<Pair<String, String>>) {
            var olympGold = 0
            var stdStar = 0
            var seasonCelkem = 0
            var olympCelkem=0
            val sink = allMedals.find { it.shortName==countryShortName }
            if (competitionSeason?.competition?.type in arrayOf(CompetitionType.WORLD, CompetitionType.OLYMPICS)){
                val splits = worldMedals.find { it.shortName==countryShortName }
                if (splits!=null) {
                    // Example: sumPoints 30502 gives gold 3 and total 3 + 5 + 2 = 10, which are
                    // written as 4 and 11 after the increments below.
                    val tisice = splits.sumPoints/10000
                    val haIcu = splits.sumPoints-(tisice*10000)
                    val stovky = haIcu/100
                    val malyDesetinny = haIcu - (stovky*100)
                    stdStar = tisice
                    olympCelkem = stdStar+stovky+malyDesetinny
                }
            }
            // The season gold and season total are taken from allMedals, independent of
            // competition type; a missing country leaves both at 0.
            if (sink!=null) {
                val getPoints = sink.sumPoints/10000
                val lessPoint = sink.sumPoints-(getPoints*10000)
                val stovky = lessPoint/100
                val malyDesetinny = lessPoint - (stovky*100)
                olympGold = getPoints
                seasonCelkem = getPoints+stovky+malyDesetinny
            }
            // All four counts are raised by one before output, so a country with no stored medals
            // still reports 1.
            olympGold+=1
            stdStar+=1
            seasonCelkem+=1
            olympCelkem+=1
            if (competitionSeason?.competition?.type==CompetitionType.OLYMPICS) {
                //Zlato
                outputList.add(Pair("OlympGold", stdStar.toString()))
                //Celkem
                outputList.add(Pair("OlympTotal", olympCelkem.toString()))
            }
            else if (competitionSeason?.competition?.type==CompetitionType.WORLD) {
                //Zlato
                outputList.add(Pair("WorldGold", stdStar.toString()))
                //Celkem
                outputList.add(Pair("WorldTotal", olympCelkem.toString()))
            }
            // Season pairs are always appended last, after the Olympic or World pair when the
            // competition type calls for one.
            outputList.add(Pair("SeasonGold", olympGold.toString()))
            outputList.add(Pair("SeasonTotal", seasonCelkem.toString()))
        }

        /**
         * Records one analytics event holding how a country's Nations Cup points and race group
         * start changed between two ratings; point selects the country by countryId.
         */
        fun addNationCupChange(
            ratingBefore: List<NationsCupData>,
            ratingAfter: List<NationsCupData>,
            point: Int?, managerHistoryId: Int,
            staffType: AnalyticType,
            analiticsEvents: MutableList<RaceAnalytics>
        ) {
            // A country missing from either rating counts as 0 points there, so a first-time entry
            // reports its full after value as the gain.
            val nalezenType = ratingBefore.find { it.countryId == point }
            val typHodnota = nalezenType?.sumPoints ?: 0
            val nalezen = ratingAfter.find { it.countryId == point }
            val nalezenM = nalezen?.sumPoints ?: 0
            // The same RaceCalculator lookup runs on both ratings so that the stored place reads
            // before;after.
            val staZaklad = RaceCalculator.findRaceGroupStart(ratingBefore, point)
            val staNova = RaceCalculator.findRaceGroupStart(ratingAfter, point)
            // Example: before 500 and after 620 points with starts 4 and 3 give the pairs
            // ("NationCupAdd", "120") and ("NationCupPlace", "4;3").
            val raceStaminaHelperEnabled = arrayListOf(
                Pair("NationCupAdd", (nalezenM-typHodnota).toString()),
                Pair("NationCupPlace", "$staZaklad;$staNova"),
            )
            analiticsEvents.add(
                RaceAnalytics(
                    0,
                    managerHistoryId,
                    staffType,
                    raceStaminaHelperEnabled.associate {
                        // associate keeps insertion order, and each map entry prints as key=value,
                        // so the example payload becomes "NationCupAdd=120|NationCupPlace=4;3";
                        // the two keys are distinct, so neither overwrites the other.
                        it.first to it.second
                    }.entries.joinToString("|")
                )
            )
        }

    }

}
