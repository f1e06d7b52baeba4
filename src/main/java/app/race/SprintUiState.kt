package app.race

import app.data.RaceUiFullEvent
import app.model.RacePart

/**
 * UI state for the sprint race screen.
 */
data class SprintUiState(
    val currentTime: Double,
    val mainEvent: RaceUiFullEvent?,
    val mainShootingState: Int,
    val mainShootingErrors: Int,
    val finishedEvents: m9.b_2<*>,
    val primaryAnimation: Boolean,
    val mainTimePosState: MainTimePosState,
    val mainRacePart: RacePart?,
    val soundCorrectPlay: Int,
    val soundFailedPlay: Int,
    val soundStadiumShooting: Int,
    val soundStadiumDistance: Int
)
