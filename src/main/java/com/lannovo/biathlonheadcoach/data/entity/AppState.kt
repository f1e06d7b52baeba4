/*
 * Holds app-wide progress and settings as one Room table row: race, competition and season
 * pointers, dashboard screen transitions, several string-typed fields for pre-race, relay, pause
 * and event data, ad request timestamps, and help and fix counters. Every property is a val, so an
 * updated state is a new instance, usually made with copy(), which is then written back through
 * Room.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType

/**
 * Each column name matches its property name, but changing either the table or a column name
 * changes the stored schema, which Room then checks against the database version. With
 * autoGenerate, inserting an instance whose id is 0 lets SQLite assign the key. No property is
 * nullable and none has a default, so Room makes every column NOT NULL and each constructor call
 * must pass all thirty-one values.
 */
@Entity(tableName = "app_state")
data class AppState(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "last_finished_race") val last_finished_race: Int,
    @ColumnInfo(name = "current_race") val current_race: Int,
    @ColumnInfo(name = "current_race_time") val current_race_time: Double,
    @ColumnInfo(name = "team_country") val team_country: Int,
    @ColumnInfo(name = "last_screen_type") val last_screen_type: DashScreenType,
    @ColumnInfo(name = "next_screen_type") val next_screen_type: DashScreenType,
    @ColumnInfo(name = "current_competition") val current_competition: Int,
    @ColumnInfo(name = "current_season") val current_season: Int,
    @ColumnInfo(name = "selected_team_race") val selected_team_race: String,
    @ColumnInfo(name = "pre_race_settings") val pre_race_settings: String,
    @ColumnInfo(name = "pre_race_ranging") val pre_race_ranging: String,
    @ColumnInfo(name = "teams_relay") val teams_relay: String,
    @ColumnInfo(name = "race_pause_data") val race_pause_data: String,
    @ColumnInfo(name = "race_ui_event_id") val race_ui_event_id: Int,
    @ColumnInfo(name = "last_women_race_settings") val last_women_race_settings: String,
    @ColumnInfo(name = "last_men_race_settings") val last_men_race_settings: String,
    @ColumnInfo(name = "main_events") val main_events: String,
    @ColumnInfo(name = "waiting_range") val waiting_range: String,
    @ColumnInfo(name = "women_fixes") val women_fixes: Int,
    @ColumnInfo(name = "men_fixes") val men_fixes: Int,
    @ColumnInfo(name = "help_screens_shown") val help_screens_shown: Int,
    @ColumnInfo(name = "race_settings") val race_settings: String,
    @ColumnInfo(name = "last_noads_request") val last_noads_request: Long,
    @ColumnInfo(name = "last_nointads_request") val last_nointads_request: Long,
    @ColumnInfo(name = "whats_new_version") val whats_new_version: String,
    @ColumnInfo(name = "expected_place") val expected_place: String,
    @ColumnInfo(name = "skip_next_race") val skip_next_race: Boolean,
    @ColumnInfo(name = "positions_generated_season_id") val positions_generated_season_id: Int,
    @ColumnInfo(name = "warned_members") val warned_members: String,
    )
