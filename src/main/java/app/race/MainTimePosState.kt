/*
 * Holds a main position, time, optional standing and a sign flag, each with a default value.
 */
package app.race

data class MainTimePosState(
    val mainPosition: Int = 0,
    val mainTime: Double = 0.0,
    val mainCurrentStanding: m9.e_2? = null,
    val isSigned: Boolean = true
)
