/*
 * Pairs a running person's id with a last time; both default to zero.
 */
package com.lannovo.biathlonheadcoach.data.memory

data class LastTimeData(val running_person_id: Int = 0, val last_time: Double = 0.0)
