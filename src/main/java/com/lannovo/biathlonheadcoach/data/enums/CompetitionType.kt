/*
 * Three competition kinds, each tagged with a numeric id.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class CompetitionType(val id: Int) {
    CUP(1),
    WORLD(2),
    OLYMPICS(3)
}
