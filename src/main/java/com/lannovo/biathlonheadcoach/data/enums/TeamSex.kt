/*
 * Seven team kinds with ids 1 to 7, one of them mixed.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class TeamSex(val id: Int) {
    MEN(1),
    WOMEN(2),
    MIXED(3),
    JMEN(4),
    JWOMEN(5),
    RMEN(6),
    RWOMEN(7);
}
