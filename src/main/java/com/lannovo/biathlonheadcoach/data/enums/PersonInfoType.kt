/*
 * Kinds of person info with ids 0 to 12 and NONE at 0. Medal kinds fill ids 1 to 6, and cup kinds
 * fill 7 to 12.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class PersonInfoType(val id: Int) {
    NONE(0),
    OLYMPICS_MEDALS_ALL(1),
    OLYMPICS_MEDALS_PERSONAL(2),
    WORLD_MEDALS_TOTAL(3),
    WORLD_MEDALS_PERSONAL(4),
    ALL_MEDALS_ALL(5),
    ALL_MEDALS_PERSONAL(6),
    CUP_TOTAL(7),
    CUP_UNDER25(8),
    CUP_SPRINT(9),
    CUP_PURSUIT(10),
    CUP_INDIVIDUAL(11),
    CUP_MASSSTART(12)
}
