/*
 * Holds package-wide lookup data: a table of Winter Olympic hosts by year and a long set of named
 * constants. The JvmName annotation compiles them into a class named BiathlonDaoKt, so Java code
 * reads them as static members of that class. Every constant is a String except WORLD_INDEX, an
 * Int. The string values come in two styles, CamelCase text such as Points and upper-case text
 * such as MASS_PLACE, and no two of them are equal.
 */
@file:JvmName("BiathlonDaoKt")

package com.lannovo.biathlonheadcoach.data

/**
 * Keys run in four-year steps from 2026 to 2034, so get returns null for any other year. Each
 * value is a two-item list: a three-letter country code at index 0 and the host name at index 1.
 * Callers depend on that order. mapOf keeps insertion order when the map is iterated.
 */
val olympicsMap = mapOf(
    2026 to listOf("ITA", "MILANO CORTINA"),
    2030 to listOf("FRA", "NICE and FRENCH ALPS"),
    2034 to listOf("USA", "SALT LAKE CITY")
)

/**
 * Most medal keys come in gold, silver, bronze and total sets for the world, Olympic, personal and
 * season scopes. A new scope should follow the same four-name pattern.
 */
const val POINTS = "Points"
const val WORLD_GOLD = "WorldGold"
const val WORLD_SILVER = "WorldSilver"
const val WORLD_BRONZE = "WorldBronze"
const val WORLD_TOTAL = "WorldTotal"
const val OLYMP_GOLD = "OlympGold"
const val OLYMP_SILVER = "OlympSilver"
const val OLYMP_BRONZE = "OlympBronze"
const val OLYMP_TOTAL = "OlympTotal"
const val WORLD_PERSONAL_GOLD = "WorldPersGold"
const val WORLD_PERSONAL_SILVER = "WorldPersSilver"
const val WORLD_PERSONAL_BRONZE = "WorldPersBronze"
const val WORLD_PERSONAL_TOTAL = "WorldPersTotal"
const val OLYMP_PERSONAL_GOLD = "OlympPersGold"
const val OLYMP_PERSONAL_SILVER = "OlympPersSilver"
const val OLYMP_PERSONAL_BRONZE = "OlympPersBronze"
const val OLYMP_PERSONAL_TOTAL = "OlympPersTotal"
const val SEASON_PERSONAL_GOLD = "SeasonPersGold"
const val SEASON_PERSONAL_SILVER = "SeasonPersSilver"
const val SEASON_PERSONAL_BRONZE = "SeasonPersBronze"
const val SEASON_PERSONAL_TOTAL = "SeasonPersTotal"
const val PLACE = "Place"
const val MEDALS_PLACE = "MedalsPlace"
const val BEST_WORLD_PLACE = "BestWorldPlace"
const val BEST_PERS_WORLD_PLACE = "BestPersWorldPlace"
const val BEST_OLYMP_PLACE = "BestOlympPlace"
const val BEST_PERS_OLYMP_PLACE = "BestPersOlympPlace"
const val TOTAL_CUP_ADD = "TotalCupAdd"
const val TOTAL_CUP_PLACE = "TotalCupPlace"
const val NATION_CUP_ADD = "NationCupAdd"
const val NATION_CUP_PLACE = "NationCupPlace"
const val RACETYPE_CUP_ADD = "RaceTypeCupAdd"
const val RACETYPE_CUP_PLACE = "RaceTypeCupPlace"
const val BEST_ALL_PLACE = "BestAllPlace"
const val BEST_PERS_ALL_PLACE = "BestPersAllPlace"
const val SEASON_GOLD = "SeasonGold"
const val SEASON_SILVER = "SeasonSilver"
const val SEASON_BRONZE = "SeasonBronze"
const val SEASON_TOTAL = "SeasonTotal"
/**
 * The other FIRST_*_CAREER keys further down add silver, bronze, world, Olympic and personal
 * variants to these two.
 */
const val FIRST_GOLD_CAREER = "FirstGoldCareer"
const val FIRST_MEDAL_CAREER = "FirstMedalCareer"
const val QUOTAS = "Quotas"
const val EXPECTED = "Expected"
const val BEFORE = "Before"
const val NAME = "Name"
const val COUNTRY = "Country"
const val RACETYPE = "RaceType"
const val COMPETITION_TYPE = "CompetitionType"
const val MEDALS_INFO = "MedalsInfo"
const val MEDALS_ALL = "MedalsAll"
/**
 * This is the only Int here, so it cannot be passed where the String keys are expected.
 */
const val WORLD_INDEX = 6
const val ALL_TIME_MEN_RELAY_BEST = "AllTimeMenRelayBest"
const val ALL_TIME_WOMEN_RELAY_BEST = "AllTimeWomenRelayBest"
const val ALL_TIME_MIXED_RELAY_BEST = "AllTimeMixedRelayBest"
/**
 * Its value spells Alltime with a lower-case t, unlike the three relay keys above. Any stored or
 * compared text must use this exact spelling.
 */
const val ALL_TIME_PERSONAL_BEST = "AlltimePersBest"
const val MEMBER_RELAY_BEST = "MemberRelayBest"
const val MEMBER_MIXEDRELAY_BEST = "MemberMixedRelayBest"
const val MEMBER_SEASON_BEST = "MemberSeasonBest"
/**
 * From here on, each value is upper-case text equal to the constant's own name.
 */
const val MASS_PLACE = "MASS_PLACE"
const val SPRINT_PLACE = "SPRINT_PLACE"
const val RELAY_PLACE = "RELAY_PLACE"
const val MIXED_PLACE = "MIXED_PLACE"
const val INDIV_PLACE = "INDIV_PLACE"
const val PURSUIT_PLACE = "PURSUIT_PLACE"
/**
 * Each *_BEFORE key mirrors one key above it with the suffix added. A new place key therefore
 * needs its own _BEFORE twin to keep the two sets matched.
 */
const val MASS_PLACE_BEFORE = "MASS_PLACE_BEFORE"
const val SPRINT_PLACE_BEFORE = "SPRINT_PLACE_BEFORE"
const val RELAY_PLACE_BEFORE = "RELAY_PLACE_BEFORE"
const val MIXED_PLACE_BEFORE = "MIXED_PLACE_BEFORE"
const val INDIV_PLACE_BEFORE = "INDIV_PLACE_BEFORE"
const val PURSUIT_PLACE_BEFORE = "PURSUIT_PLACE_BEFORE"
const val NATION_COMPETITION_PLACE = "NATION_COMPETITION_PLACE"
const val NATION_COMPETITION_PLACE_BEFORE = "NATION_COMPETITION_PLACE_BEFORE"
const val CUP_PLACE = "CUP_PLACE"
const val CUP_PLACE_BEFORE = "CUP_PLACE_BEFORE"
const val UNDER25_PLACE = "UNDER25_PLACE"
const val NATION_POINTS_COMPETITION = "NATION_POINTS_COMPETITION"
const val CUP_POINTS_COMPETITION = "CUP_POINTS_COMPETITION"
/**
 * CamelCase values resume here. MEDALS_ALL_PLACE_BEFORE below appends Before in that style rather
 * than the upper-case _BEFORE form.
 */
const val MEDALS_COMPETITION  = "MedalsCompetition"
const val MEDALS_COMPETITION_PLACE  = "MedalsCompetitionPlace"
const val EARNED_MEDALS  = "EarnedMedals"
const val MEDALS_WORLD  = "MedalsWorld"
const val MEDALS_ALL_PLACE  = "MedalsAllPlace"
/**
 * AGE and SELECTED switch back to upper-case values equal to their names.
 */
const val AGE = "AGE"
const val SELECTED = "SELECTED"
const val MEDALS_ALL_PLACE_BEFORE = "MedalsAllPlaceBefore"
const val FIRST_SILVER_CAREER = "FirstSilverCareer"
const val FIRST_BRONZE_CAREER = "FirstBronzeCareer"
const val FIRST_WORLD_GOLD_CAREER = "FirstWorldGoldCareer"
const val FIRST_WORLD_SILVER_CAREER = "FirstWorldSilverCareer"
const val FIRST_WORLD_BRONZE_CAREER = "FirstWorldBronzeCareer"
const val FIRST_WORLD_MEDAL_CAREER = "FirstWorldMedalCareer"
const val FIRST_OLYMP_GOLD_CAREER = "FirstOlympGoldCareer"
const val FIRST_OLYMP_SILVER_CAREER = "FirstOlympSilverCareer"
const val FIRST_OLYMP_BRONZE_CAREER = "FirstOlympBronzeCareer"
const val FIRST_OLYMP_MEDAL_CAREER = "FirstOlympMedalCareer"
const val FIRST_PERS_GOLD_CAREER = "FirstPersGoldCareer"
const val FIRST_PERS_SILVER_CAREER = "FirstPersSilverCareer"
const val FIRST_PERS_BRONZE_CAREER = "FirstPersBronzeCareer"
const val FIRST_PERS_MEDAL_CAREER = "FirstPersMedalCareer"
const val FIRST_PERS_WORLD_GOLD_CAREER = "FirstPersWorldGoldCareer"
const val FIRST_PERS_WORLD_SILVER_CAREER = "FirstPersWorldSilverCareer"
const val FIRST_PERS_WORLD_BRONZE_CAREER = "FirstPersWorldBronzeCareer"
const val FIRST_PERS_WORLD_MEDAL_CAREER = "FirstPersWorldMedalCareer"
const val FIRST_PERS_OLYMP_GOLD_CAREER = "FirstPersOlympGoldCareer"
const val FIRST_PERS_OLYMP_SILVER_CAREER = "FirstPersOlympSilverCareer"
const val FIRST_PERS_OLYMP_BRONZE_CAREER = "FirstPersOlympBronzeCareer"
const val FIRST_PERS_OLYMP_MEDAL_CAREER = "FirstPersOlympMedalCareer"
