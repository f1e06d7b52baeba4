/*
 * Groups race part kinds into fixed, ordered lists built from the enum constants.
 */
@file:JvmName("RacePartTypeKt")

package com.lannovo.biathlonheadcoach.data.enums

val PENALTY_LOOPS = listOf(
    RacePartType.PENALTY_LOOP1,
    RacePartType.PENALTY_LOOP2,
    RacePartType.PENALTY_LOOP3,
    RacePartType.PENALTY_LOOP4
)

val SHOOTING_PRONES = listOf(
    RacePartType.SHOOTING_PRONE1,
    RacePartType.SHOOTING_PRONE2,
    RacePartType.SHOOTING_PRONE3,
    RacePartType.SHOOTING_PRONE4
)

val SHOOTING_STANDS = listOf(
    RacePartType.SHOOTING_STAND1,
    RacePartType.SHOOTING_STAND2,
    RacePartType.SHOOTING_STAND3,
    RacePartType.SHOOTING_STAND4
)

/**
 * Eight entries: prone 1 to 4 first, then stand 1 to 4.
 */
val SHOOTINGS = SHOOTING_PRONES + SHOOTING_STANDS

/**
 * Twelve entries: the eight shootings, followed by the four penalty loops.
 */
val SHOOTINGS_RANGES = SHOOTINGS + PENALTY_LOOPS
