/*
 * Eight board reactions with ids 1 to 8, found by a case-insensitive name lookup.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class BoardReaction(val id: Int) {
    AMAZING(1),
    EXCELLENT(2),
    VERY_GOOD(3),
    GOOD(4),
    OK(5),
    WORRIED(6),
    UPSET(7),
    DISAPPOINTED(8);

    companion object {
        fun byNameOrNull(name: String?) = values().find { it.name.equals(name, true) }
    }
}
