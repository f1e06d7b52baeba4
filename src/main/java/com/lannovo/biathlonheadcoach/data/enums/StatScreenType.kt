package com.lannovo.biathlonheadcoach.data.enums

/**
 * NONE is -1, outside the real screen ids 1 to 4.
 */
enum class StatScreenType(val id: Int) {
    NONE(-1),
    MAIN(1),
    RACE(2),
    CUPS_LIST(3),
    RACES_STAT(4)
}
