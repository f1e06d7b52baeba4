/*
 * UI event kinds with ids 1 to 11, in primary, secondary, idle and reserved groups.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class UiEventType(val id: Int) {
    PRIMARY_NEW(1),
    PRIMARY_FROM_SECONDARY(2),
    PRIMARY_FINISHED(3),
    SECONDARY_NEW(4),
    SECONDARY_FROM_PRIMARY(5),
    SECONDARY_FINISHED(6),
    PRIMARY_SHOOT(7),
    SECONDARY_SHOOT(8),
    IDLE(9),
    RESERVED(10),
    RESERVED_FINISHED(11)
}
