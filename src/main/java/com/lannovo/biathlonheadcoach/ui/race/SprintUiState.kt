/*
 * Bundles the sprint race screen state into one immutable value. Every property has a default, so
 * the no-argument constructor gives the starting state and updates come through copy.
 */
package com.lannovo.biathlonheadcoach.ui.race

import androidx.compose.runtime.Stable
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Stable
data class SprintUiState(
  val currentTime: Double = 0.0,
  val mainEvent: RaceUiFullEvent? = null,
  val mainShootingState: Int = 0,
  val mainShootingErrors: Int = 0,
  val finishedEvents: ImmutableList<Pair<Int, RaceTablesPerson>> = persistentListOf(),
  val primaryAnimation: Boolean = false,
  val mainTimePosState: MainTimePosState = MainTimePosState(),
  val mainRacePart: RacePart? = null,
  val soundCorrectPlay: Int = -1,
  val soundFailedPlay: Int = -1,
  val soundStadiumShooting: Int = -1,
  val soundStadiumDistance: Int = -1,
)
