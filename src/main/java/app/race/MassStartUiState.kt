/*
 * Bundles one snapshot of mass-start screen state: current time, main event and race part, its
 * time/position state, tables, shooting errors and sound counters.
 */
package app.race

import app.data.RaceUiFullEvent
import app.model.RacePart

/**
 * No field has a default, so every value must be passed; only mainEvent and mainRacePart accept
 * null.
 */
data class MassStartUiState(
    val currentTime: Double,
    val mainEvent: RaceUiFullEvent?,
    val mainRacePart: RacePart?,
    val mainTimePosState: MainTimePosState,
    val primaryAnimation: Boolean,
    val currentTable: m9.b_2,
    val activeShootings: m9.b_2,
    val mainShootingErrors: Int,
    val soundPlay: Int,
    val soundCorrectPlay: Int,
    val soundFailedPlay: Int,
    val soundStadiumShooting: Int,
    val soundStadiumDistance: Int,
    val finishEvents: m9.b_2
)
