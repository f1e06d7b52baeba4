/*
 * Lists the dashboard screens and finds one by its constant name. Ids run from 1 to 33 in
 * declaration order, and NONE sits at -1, outside that range.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class DashScreenType(val id: Int) {
    NONE(-1),
    SPLASH_SCREEN(1),
    SELECT_TEAM(2),
    TEAM_MEMBERS_WOMEN(3),
    TRAINING_TEAM_MEMBERS_WOMEN(4),
    PERSON_DETAILS(5),
    SEASON_SCHEDULE(6),
    COMPETITION_DETAILS(7),
    RACE_DETAILS(8),
    TEAM_MEMBERS_SELECTION(9),
    TEAM_MEMBERS_PRERACE_SETTINGS(10),
    RACE(11),
    CUP_POINTS_TABLES(12),
    TEAM_MEMBERS_MEN(13),
    TRAINING_TEAM_MEMBERS_MEN(14),
    PRESEASON_TEAM_MEMBERS_WOMEN(15),
    PRESEASON_TEAM_MEMBERS_MEN(16),
    TEAM_MEMBERS(17),
    TRAINING_TEAM_MEMBERS(18),
    AD_TRAINING(19),
    AD_FIX_PERSON(20),
    TEAM_MEMBERS_SELECTION_MIXED_WOMEN(21),
    TEAM_MEMBERS_SELECTION_MIXED_MEN(22),
    NEW_GAME(23),
    LOAD_GAME(24),
    SAVE_GAME(25),
    GENERATE_CUSTOM(26),
    RACE_SUMMARY_ALL(27),
    RACE_SUMMARY_TEAM(28),
    COMPETITION_SUMMARY_ALL(29),
    COMPETITION_SUMMARY_TEAM(30),
    SEASON_RETIREMENTS(31),
    SEASON_SUMMARY(32),
    WARNED_RESERVED_PERSONS(33);

    companion object {
        /**
         * Matching ignores case, so "race" finds RACE. A null or unknown name matches no constant,
         * so the result is null.
         */
        fun byNameOrNull(name: String?) = values().find { it.name.equals(name, true) }
    }
}
