/*
 * Six parsers turn a String into a constant of AnalyticType, ScreenType, CurveType,
 * PersonInfoType, TeamInfoType or RacePhase, and two writers turn a ScreenType or RaceEventType
 * back into text. ScreenType is the only type handled in both directions, and its two tables name
 * the same constants, so a written name parses back to the same value. Every method works only
 * from its argument, keeps no state and may be called in any order. Matching is exact and
 * case-sensitive, and any string or constant missing from a table ends in an
 * IllegalArgumentException that carries the offending value.
 */
package app.dao

import app.db.RaceRankingDao
import app.enums.AnalyticType
import app.enums.CurveType
import app.enums.PersonInfoType
import app.enums.RacePhase
import app.enums.ScreenType
import app.enums.TeamInfoType
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

// Converts between enum constants and their string names.
class RaceStatsDao {
    // ---------------------------------------------------------------------------------------------
    val nationCupDao: MultiEntityInsertAdapter
    val countryDao: RaceRankingDao
    val athleteDao: MultiEntityInsertAdapter
    val seasonDao: MultiEntityInsertAdapter
    val countryStats: RaceRankingDao
    val resultDao: RaceRankingDao
    val quaternaryHelper: MultiEntityInsertAdapter

    // ---------------------------------------------------------------------------------------------
    fun parseAward(value: String): AnalyticType {
        // Maps an award or analytic name to its AnalyticType by exact String equality, so the text
        // must be the constant's name in the same case with no surrounding spaces. For example
        // "SEASON_CUP_MEN" returns AnalyticType.SEASON_CUP_MEN, while "season_cup_men", "
        // SEASON_CUP_MEN" or an empty string fall to the else arm and throw
        // IllegalArgumentException. Spellings such as ALL_LOOSER and ALL_TEAM_LOOSER have to be
        // matched letter for letter. A constant added to AnalyticType is not accepted here until
        // an arm is added for it.
        return when (value) {
            "NONE" -> AnalyticType.NONE
            "PERSON_COMPETITION_MEDALS_MEN" -> AnalyticType.PERSON_COMPETITION_MEDALS_MEN
            "COMPETITION_PERSON_MEN" -> AnalyticType.COMPETITION_PERSON_MEN
            "COMPETITION_TEAM_MEDALS" -> AnalyticType.COMPETITION_TEAM_MEDALS
            "COMPETITION_TEAM_MEN" -> AnalyticType.COMPETITION_TEAM_MEN

            "ALL_SEASON_BEST" -> AnalyticType.ALL_SEASON_BEST
            "ALL_LOOSER" -> AnalyticType.ALL_LOOSER
            "ALL_HERO" -> AnalyticType.ALL_HERO
            "ALL_MEDAL" -> AnalyticType.ALL_MEDAL
            "ALL_TEAM_MEDAL" -> AnalyticType.ALL_TEAM_MEDAL
            "ALL_TEAM_SEASON_BEST" -> AnalyticType.ALL_TEAM_SEASON_BEST
            "ALL_TEAM_LOOSER" -> AnalyticType.ALL_TEAM_LOOSER
            "ALL_TEAM_HERO" -> AnalyticType.ALL_TEAM_HERO

            "WARNED_PERSON" -> AnalyticType.WARNED_PERSON
            "UPGRADED_PERSON" -> AnalyticType.UPGRADED_PERSON
            "RESERVED_PERSON" -> AnalyticType.RESERVED_PERSON
            "RETIRED_PERSON" -> AnalyticType.RETIRED_PERSON

            "BOARD_RACE_REACTION" -> AnalyticType.BOARD_RACE_REACTION
            "BOARD_SEASON_REACTION_MEN" -> AnalyticType.BOARD_SEASON_REACTION_MEN
            "BOARD_COMPETITION_REACTION_MEN" -> AnalyticType.BOARD_COMPETITION_REACTION_MEN


            "TEAM_MEMBER" -> AnalyticType.TEAM_MEMBER
            "SEASON_MEN_MEDALS" -> AnalyticType.SEASON_MEN_MEDALS
            "SEASON_MASS_MEN" -> AnalyticType.SEASON_MASS_MEN
            "SEASON_SPRINT_MEN" -> AnalyticType.SEASON_SPRINT_MEN
            "SEASON_PURSUIT_MEN" -> AnalyticType.SEASON_PURSUIT_MEN
            "SEASON_INDIV_MEN" -> AnalyticType.SEASON_INDIV_MEN
            "SEASON_RELAY_MEN" -> AnalyticType.SEASON_RELAY_MEN
            "SEASON_ALL_MEDALS" -> AnalyticType.SEASON_ALL_MEDALS
            "SEASON_TEAM_MEDALS" -> AnalyticType.SEASON_TEAM_MEDALS
            "SEASON_TEAM_MEN_RELAY" -> AnalyticType.SEASON_TEAM_MEN_RELAY
            "WORLD_MEN_MEDALS" -> AnalyticType.WORLD_MEN_MEDALS
            "WORLD_ALL_MEDALS" -> AnalyticType.WORLD_ALL_MEDALS
            "WORLD_TEAM_MEDALS" -> AnalyticType.WORLD_TEAM_MEDALS

            "UNDER25_MEN" -> AnalyticType.UNDER25_MEN
            "SEASON_SPRINT_WOMEN" -> AnalyticType.SEASON_SPRINT_WOMEN
            "SEASON_PURSUIT_WOMEN" -> AnalyticType.SEASON_PURSUIT_WOMEN
            "SEASON_INDIV_WOMEN" -> AnalyticType.SEASON_INDIV_WOMEN
            "SEASON_RELAY_WOMEN" -> AnalyticType.SEASON_RELAY_WOMEN
            "SEASON_WOMEN_MEDALS" -> AnalyticType.SEASON_WOMEN_MEDALS
            "WORLD_WOMEN_MEDALS" -> AnalyticType.WORLD_WOMEN_MEDALS
            "COMPETITION_PERSON_WOMEN" -> AnalyticType.COMPETITION_PERSON_WOMEN
            "PERSON_COMPETITION_MEDALS_WOMEN" -> AnalyticType.PERSON_COMPETITION_MEDALS_WOMEN
            "COMPETITION_TEAM_WOMEN" -> AnalyticType.COMPETITION_TEAM_WOMEN
            "UNDER25_WOMEN" -> AnalyticType.UNDER25_WOMEN

            "SEASON_TEAM_MEMBER_WOMEN" -> AnalyticType.SEASON_TEAM_MEMBER_WOMEN
            "SEASON_TEAM_MEMBER_MEN" -> AnalyticType.SEASON_TEAM_MEMBER_MEN

            "BOARD_COMPETITION_REACTION_WOMEN" -> AnalyticType.BOARD_COMPETITION_REACTION_WOMEN
            "BOARD_SEASON_REACTION_WOMEN" -> AnalyticType.BOARD_SEASON_REACTION_WOMEN
            "SEASON_MASS_WOMEN" -> AnalyticType.SEASON_MASS_WOMEN
            "SEASON_TEAM_WOMEN_RELAY" -> AnalyticType.SEASON_TEAM_WOMEN_RELAY
            "NATION_CUP_WOMEN" -> AnalyticType.NATION_CUP_WOMEN
            "NATION_CUP_MEN" -> AnalyticType.NATION_CUP_MEN
            "NATION_CUP_TEAM_WOMEN" -> AnalyticType.NATION_CUP_TEAM_WOMEN
            "NATION_CUP_TEAM_MEN" -> AnalyticType.NATION_CUP_TEAM_MEN
            "SEASON_CUP_MEN" -> AnalyticType.SEASON_CUP_MEN
            "SEASON_CUP_WOMEN" -> AnalyticType.SEASON_CUP_WOMEN

            "TEAM_EARNED_MEDALS" -> AnalyticType.TEAM_EARNED_MEDALS
            "SEASON_MIXED_RELAY" -> AnalyticType.SEASON_MIXED_RELAY
            "SEASON_TEAM_MIXED_RELAY" -> AnalyticType.SEASON_TEAM_MIXED_RELAY

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun screenName(value: ScreenType): String {
        // Writes a ScreenType as its constant name and is the inverse of parseScreen. Both tables
        // list the same names, so parseScreen(screenName(ScreenType.SAVE_GAME)) gives back
        // ScreenType.SAVE_GAME. A constant without an arm here reaches the else branch and throws
        // IllegalArgumentException instead of producing text. A constant added to ScreenType
        // therefore needs an arm here and a matching one in parseScreen to keep the round trip.
        return when (value) {
            // Each arm returns the constant's name spelled exactly as the constant itself, which
            // is the text parseScreen compares against. Changing one string here without changing
            // the matching arm in parseScreen breaks the round trip for that screen.
            ScreenType.NONE -> "NONE"
            ScreenType.SPLASH_SCREEN -> "SPLASH_SCREEN"
            ScreenType.RACE -> "RACE"
            ScreenType.RACE_DETAILS -> "RACE_DETAILS"
            ScreenType.SELECT_TEAM -> "SELECT_TEAM"
            ScreenType.TEAM_MEMBERS -> "TEAM_MEMBERS"
            ScreenType.TEAM_MEMBERS_MEN -> "TEAM_MEMBERS_MEN"
            ScreenType.TEAM_MEMBERS_WOMEN -> "TEAM_MEMBERS_WOMEN"
            ScreenType.TRAINING_TEAM_MEMBERS -> "TRAINING_TEAM_MEMBERS"
            ScreenType.TRAINING_TEAM_MEMBERS_MEN -> "TRAINING_TEAM_MEMBERS_MEN"
            ScreenType.TRAINING_TEAM_MEMBERS_WOMEN -> "TRAINING_TEAM_MEMBERS_WOMEN"
            ScreenType.PRESEASON_TEAM_MEMBERS_MEN -> "PRESEASON_TEAM_MEMBERS_MEN"
            ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN -> "PRESEASON_TEAM_MEMBERS_WOMEN"
            ScreenType.TEAM_MEMBERS_SELECTION -> "TEAM_MEMBERS_SELECTION"
            ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN -> "TEAM_MEMBERS_SELECTION_MIXED_MEN"
            ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN -> "TEAM_MEMBERS_SELECTION_MIXED_WOMEN"
            ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS -> "TEAM_MEMBERS_PRERACE_SETTINGS"
            ScreenType.PERSON_DETAILS -> "PERSON_DETAILS"
            ScreenType.SEASON_SCHEDULE -> "SEASON_SCHEDULE"
            ScreenType.WARNED_RESERVED_PERSONS -> "WARNED_RESERVED_PERSONS"
            ScreenType.COMPETITION_DETAILS -> "COMPETITION_DETAILS"
            ScreenType.AD_TRAINING -> "AD_TRAINING"
            ScreenType.AD_FIX_PERSON -> "AD_FIX_PERSON"
            ScreenType.CUP_POINTS_TABLES -> "CUP_POINTS_TABLES"
            ScreenType.NEW_GAME -> "NEW_GAME"
            ScreenType.SAVE_GAME -> "SAVE_GAME"
            ScreenType.LOAD_GAME -> "LOAD_GAME"
            ScreenType.GENERATE_CUSTOM -> "GENERATE_CUSTOM"
            ScreenType.RACE_SUMMARY_ALL -> "RACE_SUMMARY_ALL"
            ScreenType.RACE_SUMMARY_TEAM -> "RACE_SUMMARY_TEAM"
            ScreenType.COMPETITION_SUMMARY_ALL -> "COMPETITION_SUMMARY_ALL"
            ScreenType.COMPETITION_SUMMARY_TEAM -> "COMPETITION_SUMMARY_TEAM"
            ScreenType.SEASON_RETIREMENTS -> "SEASON_RETIREMENTS"
            ScreenType.SEASON_SUMMARY -> "SEASON_SUMMARY"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun parseScreen(value: String): ScreenType {
        // Reads a screen name back into a ScreenType by exact, case-sensitive match against the
        // names screenName writes. "RACE_DETAILS" yields ScreenType.RACE_DETAILS, but
        // "Race_Details" or "RACE_DETAILS " throws IllegalArgumentException with the value in the
        // message. Callers reading a saved screen name must either hold a value that screenName
        // produced or handle the exception.
        return when (value) {
            "NONE" -> ScreenType.NONE
            "SPLASH_SCREEN" -> ScreenType.SPLASH_SCREEN
            "RACE" -> ScreenType.RACE
            "RACE_DETAILS" -> ScreenType.RACE_DETAILS
            "SELECT_TEAM" -> ScreenType.SELECT_TEAM
            "TEAM_MEMBERS" -> ScreenType.TEAM_MEMBERS
            "TEAM_MEMBERS_MEN" -> ScreenType.TEAM_MEMBERS_MEN
            "TEAM_MEMBERS_WOMEN" -> ScreenType.TEAM_MEMBERS_WOMEN
            "TRAINING_TEAM_MEMBERS" -> ScreenType.TRAINING_TEAM_MEMBERS
            "TRAINING_TEAM_MEMBERS_MEN" -> ScreenType.TRAINING_TEAM_MEMBERS_MEN
            "TRAINING_TEAM_MEMBERS_WOMEN" -> ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
            "PRESEASON_TEAM_MEMBERS_MEN" -> ScreenType.PRESEASON_TEAM_MEMBERS_MEN
            "PRESEASON_TEAM_MEMBERS_WOMEN" -> ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN
            "TEAM_MEMBERS_SELECTION" -> ScreenType.TEAM_MEMBERS_SELECTION
            "TEAM_MEMBERS_SELECTION_MIXED_MEN" -> ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN
            "TEAM_MEMBERS_SELECTION_MIXED_WOMEN" -> ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
            "TEAM_MEMBERS_PRERACE_SETTINGS" -> ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
            "PERSON_DETAILS" -> ScreenType.PERSON_DETAILS
            "SEASON_SCHEDULE" -> ScreenType.SEASON_SCHEDULE
            "WARNED_RESERVED_PERSONS" -> ScreenType.WARNED_RESERVED_PERSONS
            "COMPETITION_DETAILS" -> ScreenType.COMPETITION_DETAILS
            "AD_TRAINING" -> ScreenType.AD_TRAINING
            "AD_FIX_PERSON" -> ScreenType.AD_FIX_PERSON
            "CUP_POINTS_TABLES" -> ScreenType.CUP_POINTS_TABLES
            "NEW_GAME" -> ScreenType.NEW_GAME
            "SAVE_GAME" -> ScreenType.SAVE_GAME
            "LOAD_GAME" -> ScreenType.LOAD_GAME
            "GENERATE_CUSTOM" -> ScreenType.GENERATE_CUSTOM
            "RACE_SUMMARY_ALL" -> ScreenType.RACE_SUMMARY_ALL
            "RACE_SUMMARY_TEAM" -> ScreenType.RACE_SUMMARY_TEAM
            "COMPETITION_SUMMARY_ALL" -> ScreenType.COMPETITION_SUMMARY_ALL
            "COMPETITION_SUMMARY_TEAM" -> ScreenType.COMPETITION_SUMMARY_TEAM
            "SEASON_RETIREMENTS" -> ScreenType.SEASON_RETIREMENTS
            "SEASON_SUMMARY" -> ScreenType.SEASON_SUMMARY
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun parseCurveType(value: String): CurveType {
        // Turns a curve name into a CurveType and accepts only the five names NORMAL, LINEAR_UP,
        // LINEAR_DOWN, SPLINE_UP and SPLINE_DOWN. Anything else, including lowercase forms such as
        // "normal", throws IllegalArgumentException rather than falling back to NORMAL, so a bad
        // value surfaces at the call instead of quietly choosing a curve.
        return when (value) {
            "NORMAL" -> CurveType.NORMAL
            "LINEAR_UP" -> CurveType.LINEAR_UP
            "LINEAR_DOWN" -> CurveType.LINEAR_DOWN
            "SPLINE_UP" -> CurveType.SPLINE_UP
            "SPLINE_DOWN" -> CurveType.SPLINE_DOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun parseStatCategory(value: String): PersonInfoType {
        // Reads a person statistic category into a PersonInfoType by exact match. CUP_MASSSTART is
        // spelled with three S characters and no underscore inside, so "CUP_MASS_START" throws.
        // The text "ALL_MEDALS_ALL" is accepted here and also by parseRankingType, which yields a
        // TeamInfoType for it instead, so the parser has to be chosen by what the value describes
        // and not by the string itself. Unknown text throws IllegalArgumentException.
        return when (value) {
            "NONE" -> PersonInfoType.NONE
            "OLYMPICS_MEDALS_PERSONAL" -> PersonInfoType.OLYMPICS_MEDALS_PERSONAL
            "ALL_MEDALS_ALL" -> PersonInfoType.ALL_MEDALS_ALL
            "WORLD_MEDALS_TOTAL" -> PersonInfoType.WORLD_MEDALS_TOTAL
            "CUP_SPRINT" -> PersonInfoType.CUP_SPRINT
            "CUP_MASSSTART" -> PersonInfoType.CUP_MASSSTART
            "SHOOTING_PRONE" -> PersonInfoType.SHOOTING_PRONE
            "SHOOTING_STAND" -> PersonInfoType.SHOOTING_STAND
            "WORLD_MEDALS_PERSONAL" -> PersonInfoType.WORLD_MEDALS_PERSONAL
            "CUP_UNDER25" -> PersonInfoType.CUP_UNDER25
            "CUP_INDIVIDUAL" -> PersonInfoType.CUP_INDIVIDUAL
            "CUP_PURSUIT" -> PersonInfoType.CUP_PURSUIT
            "ALL_MEDALS_PERSONAL" -> PersonInfoType.ALL_MEDALS_PERSONAL
            "SKI_SPEED" -> PersonInfoType.SKI_SPEED
            "OLYMPICS_MEDALS_ALL" -> PersonInfoType.OLYMPICS_MEDALS_ALL
            "CUP_TOTAL" -> PersonInfoType.CUP_TOTAL
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun raceEventName(type: RaceEventType): String {
        // Writes a RaceEventType as its constant name, so RaceEventType.SHOOT_FINISH becomes
        // "SHOOT_FINISH". Only the event constants listed here produce text, and any other reaches
        // the else branch and throws IllegalArgumentException. This class has no parser for these
        // names, so reading them back needs a separate table that uses the same spellings.
        return when (type) {
            RaceEventType.IDLE -> "IDLE"
            RaceEventType.START -> "START"
            RaceEventType.SHOOT_START -> "SHOOT_START"
            RaceEventType.SHOOT -> "SHOOT"
            RaceEventType.DISTANCE_POINT -> "DISTANCE_POINT"
            RaceEventType.SHOOT_FINISH -> "SHOOT_FINISH"
            RaceEventType.RANGE_FINISH -> "RANGE_FINISH"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $type")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun parseRankingType(value: String): TeamInfoType {
        // Maps a team ranking name to a TeamInfoType by exact match. Besides NONE, it accepts the
        // prefixes ALL_MEDALS, WORLD_MEDALS, OLYMPICS_MEDALS and NATIONS followed by a men, women,
        // relay or mixed relay suffix, with an _ALL suffix only for the three medal groups; for
        // example "NATIONS_MIXED_RELAY" gives TeamInfoType.NATIONS_MIXED_RELAY. The arms are not
        // grouped by prefix, so search the whole table before adding a name, because Kotlin takes
        // the first matching arm and a later duplicate would never be reached.
        return when (value) {
            "NONE" -> TeamInfoType.NONE
            "OLYMPICS_MEDALS_MEN_RELAY" -> TeamInfoType.OLYMPICS_MEDALS_MEN_RELAY
            "ALL_MEDALS_ALL" -> TeamInfoType.ALL_MEDALS_ALL
            "ALL_MEDALS_MEN" -> TeamInfoType.ALL_MEDALS_MEN
            "OLYMPICS_MEDALS_WOMEN" -> TeamInfoType.OLYMPICS_MEDALS_WOMEN
            "WORLD_MEDALS_WOMEN" -> TeamInfoType.WORLD_MEDALS_WOMEN
            "WORLD_MEDALS_ALL" -> TeamInfoType.WORLD_MEDALS_ALL
            "WORLD_MEDALS_MEN" -> TeamInfoType.WORLD_MEDALS_MEN
            "WORLD_MEDALS_MIXED_RELAY" -> TeamInfoType.WORLD_MEDALS_MIXED_RELAY
            "ALL_MEDALS_MIXED_RELAY" -> TeamInfoType.ALL_MEDALS_MIXED_RELAY
            "ALL_MEDALS_WOMEN" -> TeamInfoType.ALL_MEDALS_WOMEN
            "ALL_MEDALS_WOMEN_RELAY" -> TeamInfoType.ALL_MEDALS_WOMEN_RELAY
            "WORLD_MEDALS_WOMEN_RELAY" -> TeamInfoType.WORLD_MEDALS_WOMEN_RELAY
            "ALL_MEDALS_MEN_RELAY" -> TeamInfoType.ALL_MEDALS_MEN_RELAY
            "WORLD_MEDALS_MEN_RELAY" -> TeamInfoType.WORLD_MEDALS_MEN_RELAY
            "OLYMPICS_MEDALS_MIXED_RELAY" -> TeamInfoType.OLYMPICS_MEDALS_MIXED_RELAY
            "NATIONS_WOMEN" -> TeamInfoType.NATIONS_WOMEN
            "OLYMPICS_MEDALS_ALL" -> TeamInfoType.OLYMPICS_MEDALS_ALL
            "NATIONS_MIXED_RELAY" -> TeamInfoType.NATIONS_MIXED_RELAY
            "NATIONS_MEN" -> TeamInfoType.NATIONS_MEN
            "NATIONS_MEN_RELAY" -> TeamInfoType.NATIONS_MEN_RELAY
            "OLYMPICS_MEDALS_MEN" -> TeamInfoType.OLYMPICS_MEDALS_MEN
            "NATIONS_WOMEN_RELAY" -> TeamInfoType.NATIONS_WOMEN_RELAY
            "OLYMPICS_MEDALS_WOMEN_RELAY" -> TeamInfoType.OLYMPICS_MEDALS_WOMEN_RELAY
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    // ---------------------------------------------------------------------------------------------
    fun parseShootingPhase(value: String): RacePhase {
        // Reads a race phase name into a RacePhase by exact match. It covers IDLE, the PRIMARY and
        // SECONDARY phases in their NEW, SHOOT, FINISHED and FROM forms, and the two RESERVED
        // phases. "PRIMARY_FINISHED" returns RacePhase.PRIMARY_FINISHED, while an unlisted or
        // differently cased name throws IllegalArgumentException, so a stored phase must use these
        // exact spellings.
        return when (value) {
            "IDLE" -> RacePhase.IDLE
            "PRIMARY_NEW" -> RacePhase.PRIMARY_NEW
            "PRIMARY_SHOOT" -> RacePhase.PRIMARY_SHOOT
            "SECONDARY_FROM_PRIMARY" -> RacePhase.SECONDARY_FROM_PRIMARY
            "SECONDARY_NEW" -> RacePhase.SECONDARY_NEW
            "SECONDARY_SHOOT" -> RacePhase.SECONDARY_SHOOT
            "PRIMARY_FROM_SECONDARY" -> RacePhase.PRIMARY_FROM_SECONDARY
            "PRIMARY_FINISHED" -> RacePhase.PRIMARY_FINISHED
            "SECONDARY_FINISHED" -> RacePhase.SECONDARY_FINISHED
            "RESERVED" -> RacePhase.RESERVED
            "RESERVED_FINISHED" -> RacePhase.RESERVED_FINISHED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
