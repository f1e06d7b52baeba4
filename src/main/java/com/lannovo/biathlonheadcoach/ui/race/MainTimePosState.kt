/*
 * Bundles a position, a time, an optional Int-keyed standings map and a signed flag into one
 * immutable Compose-stable value.
 */
package com.lannovo.biathlonheadcoach.ui.race

import androidx.compose.runtime.Stable
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import kotlinx.collections.immutable.ImmutableMap

@Stable
data class MainTimePosState(
    val mainPosition: Int = 0,
    val mainTime: Double = 0.0,
    val mainCurrentStanding: ImmutableMap<Int, RaceTablesPerson>? = null,
    val isSigned: Boolean = true
)
