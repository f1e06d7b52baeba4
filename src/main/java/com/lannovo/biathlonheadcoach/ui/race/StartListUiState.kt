/*
 * Holds start list screen state: a relay flag, teams grouped by country, individual persons and
 * three Int ids that default to 0.
 */
package com.lannovo.biathlonheadcoach.ui.race

import androidx.compose.runtime.Stable
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam

@Stable
data class StartListUiState(
  val isRelay: Boolean = false,
  val teamList: List<Pair<Country, List<RunningPersonTeam>>> = listOf(),
  val personList: List<RunningPersonTeam> = listOf(),
  val yellowId: Int = 0,
  val redId: Int = 0,
  val blueId: Int = 0,
)
