/*
 * Race part kinds with ids 1 to 30. The ids are not grouped by kind: LOOP1 to LOOP5 use 1 to 5,
 * but LOOP6 to LOOP12 use 16 to 22, so an id range cannot classify a part.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class RacePartType(val id: Int) {
    LOOP1(1),
    LOOP2(2),
    LOOP3(3),
    LOOP4(4),
    LOOP5(5),
    SHOOTING_PRONE1(6),
    SHOOTING_PRONE2(7),
    SHOOTING_STAND1(8),
    SHOOTING_STAND2(9),
    PENALTY_LOOP1(10),
    PENALTY_LOOP2(11),
    PENALTY_LOOP3(12),
    PENALTY_LOOP4(13),
    START(14),
    FINISH(15),
    LOOP6(16),
    LOOP7(17),
    LOOP8(18),
    LOOP9(19),
    LOOP10(20),
    LOOP11(21),
    LOOP12(22),
    SHOOTING_PRONE3(23),
    SHOOTING_PRONE4(24),
    SHOOTING_STAND3(25),
    SHOOTING_STAND4(26),
    PENALTY_LOOP5(27),
    PENALTY_LOOP6(28),
    PENALTY_LOOP7(29),
    PENALTY_LOOP8(30)
}
