/*
 * Groups the three shooting columns (state, errors and adds) as one query row.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class ShootingStateEvent(
    val shooting_state: Int,
    val shooting_errors: Int,
    val shooting_adds: Int
)
