/*
 * Help screen indexes run from 0 to 8, with NONE at -1, below that range.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class HelpScreenIndex(val id: Int) {
    NONE(-1),
    SELECT_TEAM(0),
    PRESEASON_TEAM_MEMBERS_REVIEW(1),
    TRAINING_TEAM(2),
    SELECT_MEMBERS(3),
    PRERACE_PRIORITIES(4),
    RACE_PERSON_DETAILS(5),
    RACE_SETTINGS(6),
    OLD_DATABASE(7),
    SEASON_SUMMARY(8)
}
