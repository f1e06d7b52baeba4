/*
 * Parcelable UI state holding training amounts per Int key; every field has a default, so it can
 * be built without arguments.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamMembersTrainingAmountsUiState(
  val totalTrainingAmounts: Double = 0.0,
  val trainingAmounts: Map<Int, Double> = emptyMap(),
  val lockedIndexes: List<Int> = emptyList(),
  val isImproved: Boolean = false,
): Parcelable
