/*
 * Holds one Double per skill: prone shooting, standing shooting, speed and stamina.
 */
package com.lannovo.biathlonheadcoach.utils

data class TrainingPriorities(val shootingProne: Double, val shootingStand: Double, val speed: Double, val stamina: Double)
