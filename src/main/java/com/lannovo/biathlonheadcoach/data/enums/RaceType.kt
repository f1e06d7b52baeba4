/*
 * Seven race formats, each tagged with an id from 1 to 7.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class RaceType(val id: Int) {
    INDIVIDUAL(1),
    SPRINT(2),
    PURSUIT(3),
    MASS_START(4),
    RELAY(5),
    MIXED_RELAY(6),
    SINGLE_MIXED_RELAY(7)
}
