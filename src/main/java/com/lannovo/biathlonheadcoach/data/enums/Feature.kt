/*
 * Eight athlete features, each tagged with an id from 1 to 8.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class Feature(val id: Int) {
    AGE(1),
    SHOOTING_PRONE(2),
    SHOOTING_STAND(3),
    SPEED(4),
    STAMINA(5),
    MOOD(6),
    FORM(7),
    STRENGTH(8)
}
