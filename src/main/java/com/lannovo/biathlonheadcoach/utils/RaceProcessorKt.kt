/*
 * Declares race-processing constants in one file-level class, which Java sees as RaceProcessorKt.
 * Only IDLE_PRIORITY and BIG_TIME_VALUE are public compile-time constants, so they can be used in
 * annotations and are inlined at call sites.
 */
@file:JvmName("RaceProcessorKt")

package com.lannovo.biathlonheadcoach.utils

private val START_BASE_PRIORITY: Double = 1.5

private val START_PRETIME: Double = 3.0

private val FINISH_BASE_PRIORITY: Double = 2.0

private val SHOOTING_BASE_PRIORITY: Double = 1.25

private val DISTANCE_BASE_PRIORITY: Double = 1.0

public const val IDLE_PRIORITY: Double = 0.856

public const val BIG_TIME_VALUE: Double = 100000.0

private val DISTANCE_PRETIME: Double = 5.0

private val STAMINA_DIV: Double = 654.0222

private val STAMINA_ADD: Double = 559.0

private val TEAM_PRIORITY: Double = 6.0

private val CHANGE_EVENT_THRESHOLD: Double = 1.75
