/*
 * Turns a team's finishing place in a race into medal achievement entries, and turns a points
 * result into a rating band. addTeamAchievements reads the competition type and the season number
 * from the CompetitionSeason. It asks StandingsFinder for medal counts over two team data lists,
 * one for the season and one covering all team data. It then appends entries to the caller's list
 * in a fixed order: World or Olympic entries first when they apply, then cup-counted entries, each
 * group opening with a running total and followed by first-time entries. Its only output is that
 * list, which it leaves untouched when the place is 4 or higher. computeRating shares no state
 * with it: it derives a percentage score and wraps the matching Rating in a RaceAnalytics.
 */
package app.dao

import app.data.CompetitionSeason
import app.medals.Achievement
import app.model.RaceAnalytics
import app.ranking.RaceRanking
import app.ranking.SeasonRanking
import app.standings.StandingsFinder
import app.types.AnalyticType
import app.types.CompetitionType
import app.types.Gender
import app.types.RaceType
import app.types.Rating

// Race statistics: the shared ranking fields, the helper that builds the team achievement
// list for a race and the helper that computes a race rating from points.
class RaceStatsDao {
    @JvmField
    val primaryRaceRanking: RaceRanking

    /**
     * Second race ranking, exposed to Java in the same way as the first.
     */
    @JvmField
    val secondaryRaceRanking: RaceRanking

    /**
     * Season-level ranking, paired with primaryRaceRanking by name and exposed the same way.
     */
    @JvmField
    val primarySeasonRanking: SeasonRanking

    /**
     * Second season ranking; none of the four fields take part in the achievement or rating logic
     * below.
     */
    @JvmField
    val secondarySeasonRanking: SeasonRanking

    companion object {
        // Achievement values hold the medal count including the medal of this race.
        @JvmStatic
        fun addTeamAchievements(
            place: Int, raceType: RaceType, sex: Gender,
            competitionSeason: CompetitionSeason,
            seasonId: Int,
            teamsDataAll: List<Any>,
            teamDataSeason: List<Any>, achievementList: ArrayList<Achievement>
        ) {
            // Only the competition's type and the season's number are read from the
            // CompetitionSeason; seasonId is passed on separately to every count call.
            val competition = competitionSeason.competition
            val season = competitionSeason.season
            // isOlympics and multiSeason are 0/1 flags. isOlympics selects the Olymp or World key
            // in each name choice, and multiSeason (season number above 1) enables the first-ever
            // ladders that compare against all team data; with season number 1 no First entry of
            // any kind is added.
            val isOlympics = if (competition.type === CompetitionType.OLYMPICS) 1 else 0
            val multiSeason = if (season.number > 1) 1 else 0
            // Places 1 to 3 are medals. The when blocks send 1 to gold, 2 to silver and any other
            // value to bronze, so a place of 0 or below also gets bronze entries there, while the
            // first-ever ladders list 1, 2 and 3 explicitly and add nothing for such a place.
            if (place < 4) {
                // World and Olympic medals get their own entries here and then fall through to the
                // cup-counted block below, so one such medal yields entries from both groups;
                // every other competition type goes straight to the cup block.
                if (competition.type === CompetitionType.WORLD || competition.type === CompetitionType.OLYMPICS) {
                    // Counts use the race's own competition type. medalCounter, over the season
                    // team data, feeds the running totals and the first-for-this-sex checks;
                    // medalCounterAll, over all team data, feeds the first-ever ladder. Each
                    // result carries all, bySex, relay and mixed tallies with gold, silver and
                    // bronze.
                    val medalCounter =
                        StandingsFinder.countTeamMedals(sex, seasonId, competition.type, teamDataSeason)
                    val medalCounterAll =
                        StandingsFinder.countTeamMedals(sex, seasonId, competition.type, teamsDataAll)
                    // The total entry is added for every medal in this block. Its value is the
                    // stored count plus this race, so 2 earlier Olympic team golds give
                    // OlympTeamGold with "3".
                    var achievement: Achievement? = null
                    when (place) {
                        1 -> achievement = Achievement(
                            if (isOlympics == 1) "OlympTeamGold" else "WorldTeamGold",
                            (medalCounter.all.gold + 1).toString()
                        )

                        2 -> achievement = Achievement(
                            if (isOlympics == 1) "OlympTeamSilver" else "WorldTeamSilver",
                            (medalCounter.all.silver + 1).toString()
                        )

                        else -> achievement = Achievement(
                            if (isOlympics == 1) "OlympTeamBronze" else "WorldTeamBronze",
                            (medalCounter.all.bronze + 1).toString()
                        )
                    }
                    // Appended before any sex or first-ever entry, so callers see the total first
                    // within the World/Olympic group.
                    achievementList.add(achievement)
                    // The sex entry is added only when the season count for this sex is below 1.
                    // Its value is then count plus one, which is "1" when the count is 0. Sex
                    // values other than MEN and WOMEN take the Mixed keys.
                    when (place) {
                        1 -> if (medalCounter.bySex.gold < 1) achievementList.add(
                            Achievement(
                                if (isOlympics == 1) when (sex) {
                                    Gender.MEN -> "OlympTeamMenGold"
                                    Gender.WOMEN -> "OlympTeamWomenGold"
                                    else -> "OlympTeamMixedGold"
                                } else when (sex) {
                                    Gender.MEN -> "WorldTeamMenGold"
                                    Gender.WOMEN -> "WorldTeamWomenGold"
                                    else -> "WorldTeamMixedGold"
                                },
                                (medalCounter.bySex.gold + 1).toString()
                            )
                        )

                        2 -> if (medalCounter.bySex.silver < 1) achievementList.add(
                            Achievement(
                                if (isOlympics == 1) when (sex) {
                                    Gender.MEN -> "OlympTeamMenSilver"
                                    Gender.WOMEN -> "OlympTeamWomenSilver"
                                    else -> "OlympTeamMixedSilver"
                                } else when (sex) {
                                    Gender.MEN -> "WorldTeamMenSilver"
                                    Gender.WOMEN -> "WorldTeamWomenSilver"
                                    else -> "WorldTeamMixedSilver"
                                },
                                (medalCounter.bySex.silver + 1).toString()
                            )
                        )

                        else -> if (medalCounter.bySex.bronze < 1) achievementList.add(
                            Achievement(
                                if (isOlympics == 1) when (sex) {
                                    Gender.MEN -> "OlympTeamMenBronze"
                                    Gender.WOMEN -> "OlympTeamWomenBronze"
                                    else -> "OlympTeamMixedBronze"
                                } else when (sex) {
                                    Gender.MEN -> "WorldTeamMenBronze"
                                    Gender.WOMEN -> "WorldTeamWomenBronze"
                                    else -> "WorldTeamMixedBronze"
                                },
                                (medalCounter.bySex.bronze + 1).toString()
                            )
                        )
                    }
                    // The ladder stops at the first step whose condition holds. The checks are: no
                    // medal of this colour at all in the full data, then none for this sex, then
                    // for the two mixed relay types none in the mixed tally, and otherwise none in
                    // the relay tally. Each step adds at most one entry, valued "1", so a medal
                    // yields zero or one First entry here.
                    if (multiSeason == 1) {
                        when (place) {
                            1 -> {
                                // Example: a team with no gold anywhere in the full data gets
                                // FirstWorldTeamGold (or the Olymp key), and the sex, mixed and
                                // relay steps are skipped for this race.
                                if (medalCounterAll.all.gold < 1) achievementList.add(
                                    Achievement(
                                        if (isOlympics == 1) "FirstOlympTeamGold"
                                        else "FirstWorldTeamGold", "1"
                                    )
                                ) else if (medalCounterAll.bySex.gold < 1) achievementList.add(
                                    Achievement(
                                        if (isOlympics == 1) when (sex) {
                                            Gender.MEN -> "FirstOlympTeamMenGold"
                                            Gender.WOMEN -> "FirstOlympTeamWomenGold"
                                            else -> "FirstOlympTeamMenGold"
                                        } else when (sex) {
                                            Gender.MEN -> "FirstWorldTeamMenGold"
                                            Gender.WOMEN -> "FirstWorldTeamWomenGold"
                                            else -> "FirstWorldTeamMenGold"
                                        },
                                        "1"
                                    )
                                ) else if (listOf(
                                        RaceType.MIXED_RELAY,
                                        RaceType.SINGLE_MIXED_RELAY
                                    ).contains(raceType)
                                ) {
                                    // Mixed relay types consult the mixed tally of the full data;
                                    // for gold and silver the key here does not vary with sex.
                                    if (medalCounterAll.mixed.gold < 1) achievementList.add(
                                        Achievement(
                                            if (isOlympics == 1) "FIRST_OLYMP_TEAM_MIXED_GOLD"
                                            else "FIRST_WORLD_TEAM_MIXED_GOLD", "1"
                                        )
                                    )
                                } else {
                                    // This step is reached for every race type outside the two
                                    // mixed relays, individual races included, once the overall
                                    // and sex steps both found earlier gold medals.
                                    if (medalCounterAll.relay.gold < 1) achievementList.add(
                                        Achievement(
                                            if (isOlympics == 1) when (sex) {
                                                Gender.WOMEN -> "FIRST_OLYMP_TEAM_WOMEN_RELAY_GOLD"
                                                else -> "FIRST_OLYMP_TEAM_MEN_RELAY_GOLD"
                                            } else when (sex) {
                                                Gender.WOMEN -> "FIRST_WORLD_TEAM_WOMEN_RELAY_GOLD"
                                                else -> "FIRST_WORLD_TEAM_MEN_RELAY_GOLD"
                                            },
                                            "1"
                                        )
                                    )
                                }
                            }

                            // Silver follows the gold ladder step for step, with the last relay
                            // step written as a trailing else-if instead of an else block.
                            2 -> if (medalCounterAll.all.silver < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) "FirstOlympTeamSilver"
                                    else "FirstWorldTeamSilver", "1"
                                )
                            ) else if (medalCounterAll.bySex.silver < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) when (sex) {
                                        Gender.MEN -> "FirstOlympTeamMenSilver"
                                        Gender.WOMEN -> "FirstOlympTeamWomenSilver"
                                        else -> "FirstOlympTeamMenSilver"
                                    } else when (sex) {
                                        Gender.MEN -> "FirstWorldTeamMenSilver"
                                        Gender.WOMEN -> "FirstWorldTeamWomenSilver"
                                        else -> "FirstWorldTeamMenSilver"
                                    },
                                    "1"
                                )
                            ) else if (listOf(
                                    RaceType.MIXED_RELAY,
                                    RaceType.SINGLE_MIXED_RELAY
                                ).contains(raceType)
                            ) {
                                // Reached only when earlier silver medals exist both overall and
                                // for this sex in the full data.
                                if (medalCounterAll.mixed.silver < 1) achievementList.add(
                                    Achievement(
                                        if (isOlympics == 1) "FIRST_OLYMP_TEAM_MIXED_SILVER"
                                        else "FIRST_WORLD_TEAM_MIXED_SILVER", "1"
                                    )
                                )
                            } else if (medalCounterAll.relay.silver < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) when (sex) {
                                        Gender.WOMEN -> "FIRST_OLYMP_TEAM_WOMEN_RELAY_SILVER"
                                        else -> "FIRST_OLYMP_TEAM_MEN_RELAY_SILVER"
                                    } else when (sex) {
                                        Gender.WOMEN -> "FIRST_WORLD_TEAM_WOMEN_RELAY_SILVER"
                                        else -> "FIRST_WORLD_TEAM_MEN_RELAY_SILVER"
                                    },
                                    "1"
                                )
                            )

                            // Place 3 is matched explicitly here, unlike the else arms earlier in
                            // this block.
                            3 -> if (medalCounterAll.all.bronze < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) "FirstOlympTeamBronze"
                                    else "FirstWorldTeamBronze", "1"
                                )
                            ) else if (medalCounterAll.bySex.bronze < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) when (sex) {
                                        Gender.MEN -> "FirstOlympTeamMenBronze"
                                        Gender.WOMEN -> "FirstOlympTeamWomenBronze"
                                        else -> "FirstOlympTeamMenBronze"
                                    } else when (sex) {
                                        Gender.MEN -> "FirstWorldTeamMenBronze"
                                        Gender.WOMEN -> "FirstWorldTeamWomenBronze"
                                        else -> "FirstWorldTeamMenBronze"
                                    },
                                    "1"
                                )
                            ) else if (listOf(
                                    RaceType.MIXED_RELAY,
                                    RaceType.SINGLE_MIXED_RELAY
                                ).contains(raceType)
                            ) {
                                // Bronze for mixed relays checks the mixed tally, and the key
                                // chosen here depends on sex.
                                if (medalCounterAll.mixed.bronze < 1) achievementList.add(
                                    Achievement(
                                        if (isOlympics == 1) when (sex) {
                                            Gender.WOMEN -> "FIRST_OLYMP_TEAM_MIXED_BRONZE"
                                            else -> "FIRST_OLYMP_TEAM_MEN_MIXED_BRONZE"
                                        } else when (sex) {
                                            Gender.WOMEN -> "FIRST_WORLD_TEAM_MIXED_BRONZE"
                                            else -> "FIRST_WORLD_TEAM_MEN_MIXED_BRONZE"
                                        },
                                        "1"
                                    )
                                )
                            } else if (medalCounterAll.relay.bronze < 1) achievementList.add(
                                Achievement(
                                    if (isOlympics == 1) when (sex) {
                                        Gender.WOMEN -> "FIRST_OLYMP_TEAM_WOMEN_RELAY_BRONZE"
                                        else -> "FIRST_OLYMP_TEAM_MEN_RELAY_BRONZE"
                                    } else when (sex) {
                                        Gender.WOMEN -> "FIRST_WORLD_TEAM_WOMEN_RELAY_BRONZE"
                                        else -> "FIRST_WORLD_TEAM_MEN_RELAY_BRONZE"
                                    },
                                    "1"
                                )
                            )
                        }
                    }
                }
                // These counts sit outside the World/Olympic if, so they run for every medal place
                // whatever the competition type; they always pass CompetitionType.CUP rather than
                // the race's own type.
                val medalCounter =
                    StandingsFinder.countTeamMedals(sex, seasonId, CompetitionType.CUP, teamDataSeason)
                // As above, the full team data feeds only the first-ever ladder further down.
                val medalCounterAll =
                    StandingsFinder.countTeamMedals(sex, seasonId, CompetitionType.CUP, teamsDataAll)
                // counter is one reused variable. Each later step reassigns it to the tally it
                // checks before reading it, so moving a step without its assignment would make it
                // read the previous tally.
                var counter = medalCounter.all
                var achievement: Achievement? = null
                // The cup total entry uses the same count-plus-one rule, e.g. a cup silver count
                // of 0 gives ALLTeamSILVER with "1".
                when (place) {
                    1 -> achievement = Achievement(
                        "ALLTeamGold",
                        (counter.gold + 1).toString()
                    )

                    2 -> achievement = Achievement(
                        "ALLTeamSILVER",
                        (counter.silver + 1).toString()
                    )

                    else -> achievement = Achievement(
                        "ALLTeamBRONZE",
                        (counter.bronze + 1).toString()
                    )
                }
                // Appended first in the cup group, after any World/Olympic entries already in the
                // list.
                achievementList.add(achievement)
                // Per-sex cup entry, added only when this season's cup count for the sex is below
                // 1, which makes its value "1" when that count is 0.
                when (place) {
                    1 -> {
                        counter = medalCounter.bySex
                        if (counter.gold < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.MEN -> "ALLTeamMenGold"
                                    Gender.WOMEN -> "ALLTeamWomenGold"
                                    else -> "ALLTeamMixedGold"
                                },
                                (counter.gold + 1).toString()
                            )
                        )
                    }

                    2 -> {
                        counter = medalCounter.bySex
                        if (counter.silver < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.MEN -> "ALLTeamMenSILVER"
                                    Gender.WOMEN -> "ALLTeamWomenSILVER"
                                    else -> "ALLTeamMixedSILVER"
                                },
                                (counter.silver + 1).toString()
                            )
                        )
                    }

                    else -> {
                        counter = medalCounter.bySex
                        if (counter.bronze < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.MEN -> "ALLTeamMenBRONZE"
                                    Gender.WOMEN -> "ALLTeamWomenBRONZE"
                                    else -> "ALLTeamMixedBRONZE"
                                },
                                (counter.bronze + 1).toString()
                            )
                        )
                    }
                }
                // The relay tally comes from the season counts and is read only when the race type
                // is exactly RaceType.RELAY, so the two mixed relay types get no relay entry in
                // this part.
                val relayCounter = medalCounter.relay
                // The three place checks are separate ifs, so at most one of them matches a given
                // place, and a place of 0 or below matches none.
                if (place == 1) {
                    if (raceType == RaceType.RELAY) {
                        counter = relayCounter
                        // The relay entry appears only for a team's first relay gold in the season
                        // data; with a count of 0 its value is "1".
                        if (counter.gold < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.WOMEN -> "ALLTeamWomenRelayGold"
                                    else -> "ALLTeamMenRelayGold"
                                },
                                (counter.gold + 1).toString()
                            )
                        )
                    }
                }
                if (place == 2) {
                    if (raceType == RaceType.RELAY) {
                        counter = relayCounter
                        // Same rule for silver: relay races only, first silver in the relay tally
                        // only.
                        if (counter.silver < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.WOMEN -> "ALLTeamWomenRelaySILVER"
                                    else -> "ALLTeamMenRelaySILVER"
                                },
                                (counter.silver + 1).toString()
                            )
                        )
                    }
                }
                if (place == 3) {
                    if (raceType == RaceType.RELAY) {
                        counter = relayCounter
                        // Same rule for bronze, keyed by WOMEN or otherwise Men.
                        if (counter.bronze < 1) achievementList.add(
                            Achievement(
                                when (sex) {
                                    Gender.WOMEN -> "ALLTeamWomenRelayBRONZE"
                                    else -> "ALLTeamMenRelayBRONZE"
                                },
                                (counter.bronze + 1).toString()
                            )
                        )
                    }
                }
                // This is the same ladder as the World and Olympic one, but with the cup counters.
                // For gold, silver and bronze the relay step also requires RaceType.RELAY.
                if (multiSeason == 1) {
                    when (place) {
                        // Example: a team with earlier cup golds in the full data but none for
                        // WOMEN gets FirstALLTeamWomenGold, and the mixed and relay steps are not
                        // reached for this race.
                        1 -> {
                            counter = medalCounterAll.all
                            if (counter.gold < 1) achievementList.add(
                                Achievement(
                                    "FirstALLTeamGold", "1"
                                )
                            ) else {
                                // The sex tally is consulted only when the overall check found an
                                // earlier gold, so at most one of the overall and sex entries is
                                // added.
                                counter = medalCounterAll.bySex
                                if (counter.gold < 1) achievementList.add(
                                    Achievement(
                                        when (sex) {
                                            Gender.MEN -> "FirstALLTeamMenGold"
                                            Gender.WOMEN -> "FirstALLTeamWomenGold"
                                            else -> "FirstALLTeamMenGold"
                                        }, "1"
                                    )
                                ) else if (listOf(
                                        RaceType.MIXED_RELAY,
                                        RaceType.SINGLE_MIXED_RELAY
                                    ).contains(raceType)
                                ) {
                                    // Mixed relay types stop here whether or not the mixed tally
                                    // adds an entry.
                                    counter = medalCounterAll.mixed
                                    if (counter.gold < 1) achievementList.add(
                                        Achievement(
                                            when (sex) {
                                                Gender.WOMEN -> "FIRST_ALL_TEAM_MIXED_GOLD"
                                                else -> "FIRST_ALL_TEAM_MEN_MIXED_GOLD"
                                            }, "1"
                                        )
                                    )
                                } else if (raceType == RaceType.RELAY) {
                                    // Individual race types fall past this check and end the
                                    // ladder without an entry once the overall and sex steps have
                                    // found earlier medals.
                                    counter = medalCounterAll.relay
                                    if (counter.gold < 1) achievementList.add(
                                        Achievement(
                                            when (sex) {
                                                Gender.WOMEN -> "FIRST_ALL_TEAM_WOMEN_RELAY_GOLD"
                                                else -> "FIRST_ALL_TEAM_MEN_RELAY_GOLD"
                                            }, "1"
                                        )
                                    )
                                }
                            }
                        }

                        2 -> {
                            counter = medalCounterAll.all
                            if (counter.silver < 1) achievementList.add(
                                Achievement(
                                    "FirstALLTeamSILVER", "1"
                                )
                            ) else {
                                // As for gold, the sex step runs only after an earlier silver
                                // exists overall.
                                counter = medalCounterAll.bySex
                                if (counter.silver < 1) achievementList.add(
                                    Achievement(
                                        when (sex) {
                                            Gender.MEN -> "FirstALLTeamMenSILVER"
                                            Gender.WOMEN -> "FirstALLTeamWomenSILVER"
                                            else -> "FirstALLTeamMenSILVER"
                                        }, "1"
                                    )
                                ) else if (listOf(
                                        RaceType.MIXED_RELAY,
                                        RaceType.SINGLE_MIXED_RELAY
                                    ).contains(raceType)
                                ) {
                                    counter = medalCounterAll.mixed
                                    if (counter.silver < 1) achievementList.add(
                                        Achievement(
                                            "FIRST_ALL_TEAM_MIXED_SILVER", "1"
                                        )
                                    )
                                } else if (raceType == RaceType.RELAY) {
                                    // Relay silver counts from the full data decide this last
                                    // step.
                                    counter = medalCounterAll.relay
                                    if (counter.silver < 1) achievementList.add(
                                        Achievement(
                                            when (sex) {
                                                Gender.WOMEN -> "FIRST_ALL_TEAM_WOMEN_RELAY_SILVER"
                                                else -> "FIRST_ALL_TEAM_MEN_RELAY_SILVER"
                                            }, "1"
                                        )
                                    )
                                }
                            }
                        }

                        3 -> {
                            counter = medalCounterAll.all
                            if (counter.bronze < 1) achievementList.add(
                                Achievement(
                                    "FirstALLTeamBRONZE", "1"
                                )
                            ) else {
                                // Bronze repeats the gold and silver shape with the cup counters.
                                counter = medalCounterAll.bySex
                                if (counter.bronze < 1) achievementList.add(
                                    Achievement(
                                        when (sex) {
                                            Gender.MEN -> "FirstALLTeamMenBRONZE"
                                            Gender.WOMEN -> "FirstALLTeamWomenBRONZE"
                                            else -> "FirstALLTeamMenBRONZE"
                                        }, "1"
                                    )
                                ) else if (listOf(
                                        RaceType.MIXED_RELAY,
                                        RaceType.SINGLE_MIXED_RELAY
                                    ).contains(raceType)
                                ) {
                                    counter = medalCounterAll.mixed
                                    if (counter.bronze < 1) achievementList.add(
                                        Achievement(
                                            "FIRST_ALL_TEAM_MIXED_BRONZE", "1"
                                        )
                                    )
                                } else if (raceType == RaceType.RELAY) {
                                    counter = medalCounterAll.relay
                                    if (counter.bronze < 1) achievementList.add(
                                        Achievement(
                                            when (sex) {
                                                Gender.WOMEN -> "FIRST_ALL_TEAM_WOMEN_RELAY_BRONZE"
                                                else -> "FIRST_ALL_TEAM_MEN_RELAY_BRONZE"
                                            }, "1"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Picks a Rating from a score in percent and returns it inside a RaceAnalytics. The score
         * is the larger of two values, both truncated toward zero: points plus 0.25 as a
         * percentage of limit, and avgPoints times 100.
         */
        @JvmStatic
        fun computeRating(
            points: Int,
            limit: Int,
            avgPoints: Double,
            seasonId: Int,
            type: AnalyticType?
        ): RaceAnalytics {
            var points = points
            // The 0.25 is added before dividing. With points 29 and limit 30, 29.25 / 30 * 100 =
            // 97.5, which truncates to 97.
            val target = points + 0.25
            // limit is an Int and target a Double, so this is Double division. A limit of 0 gives
            // an infinite quotient, which toInt() turns into Int.MAX_VALUE for a positive target,
            // landing in the top band.
            val toInt = (target / limit * 100).toInt()
            // avgPoints is read as a ratio, so 1.2 becomes 120 and 0.999 becomes 99.
            val toInt1 = (avgPoints * 100).toInt()
            // The better of the two scores decides the band. For example 97 against 120 gives 120,
            // which falls in GOOD.
            points = Math.max(toInt, toInt1)
            // The bands are contiguous from 0 upward and are tested from highest to lowest. The
            // lower bounds are 300 for AMAZING, then 200, 150, 100, 75, 50, 37 and 0.
            val rating: Rating?
            if (points in 300..Int.MAX_VALUE) {
                rating = Rating.AMAZING
            } else if (points in 200..299) {
                rating = Rating.EXCELLENT
            } else if (points in 150..199) {
                rating = Rating.VERY_GOOD
            } else if (points in 100..149) {
                rating = Rating.GOOD
            } else if (points in 75..99) {
                rating = Rating.OK
            } else if (points in 50..74) {
                rating = Rating.WORRIED
            } else if (points in 37..49) {
                rating = Rating.UPSET
            } else if (points >= 0 && points <= 36) {
                rating = Rating.DISAPPOINTED
            } else {
                // Only a negative score reaches this branch, since the bands above cover 0 through
                // Int.MAX_VALUE; it maps to OK, the same as a score of 75 to 99.
                rating = Rating.OK
            }
            // The first constructor argument is fixed at 0. seasonId and type pass through
            // unchanged, type possibly null, and the rating goes in as its toString() text.
            return RaceAnalytics(0, seasonId, type, rating.toString())
        }
    }
}
