/*
 * Reads the value held in the MutableState vm and returns it cast or projected according to kind,
 * which is fixed at construction. Most kinds only cast; some map null to a default, compare a
 * season's rules with 1 or test the race type, and one writes false into the state.
 */
package app.competition

import androidx.compose.runtime.MutableState
import app.data.CompetitionSeason
import app.jobs.Job2
import app.race.SprintUiState
import app.race.pause.PersonCardUiState
import app.race.pause.TeamState
import app.types.RaceType

/**
 * Returns a projection of the value held in [vm], selected by [kind].
 * One kind resets the state to `false` instead and returns [Unit].
 */
class StateGetter(val vm: MutableState<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {return (vm.value as List<*>)}
            1 -> {return (vm.value as List<*>)}
            2 -> {return (vm.value as Map<*, *>)}
            3 -> {return (vm.value as Map<*, *>)}
            4 -> {return (vm.value  as Number).toInt()}
            // Elvis binds tighter than the comparison, so this is (rules ?: 0) > 1: rules 2 gives
            // true, rules 1 gives false, and a null value, season or rules gives false.
            5 -> {return (vm.value  as CompetitionSeason?)?.season?.rules ?: 0 > 1}
            6 -> {return (vm.value  as PersonCardUiState?)}
            7 -> {return (vm.value  as Boolean)}
            8 -> {return (vm.value  as List<*>)}
            9 -> {return (vm.value  as List<*>)}
            10 -> {return (vm.value  as TeamState)}
            // Comparing with true yields false for null or a non-Boolean value, while a cast as in
            // kind 7 throws on null.
            11 -> {return vm.value == true}
            12 -> {return (vm.value as CompetitionSeason?)?.season?.rules ?: 0 > 1}
            13 -> {return (vm.value  as Number).toInt()}
            14 -> {return vm.value == true}
            15 -> {return (vm.value as PersonCardUiState)}
            16 -> {return (vm.value  as CompetitionSeason?)?.season?.rules ?: 0 > 1}
            17 -> {return (vm.value  as Number).toDouble().toFloat()}
            18 -> {return (vm.value as Int?)}
            19 -> {return (vm.value  as Boolean)}
            20 -> {return (vm.value  as List<*>)}
            21 -> {return (vm.value as Boolean)}
            22 -> {
                vm.value = false
                return Unit
            }

            23 -> {return (vm.value  as Number).toInt()}

            24 -> {return (vm.value  as SprintUiState)}

            25 -> {return (vm.value  as List<*>)}

            26 -> {return vm.value as Job2}

            // A null value becomes -1.
            27 -> {return ((vm.value as Int?) ?: - 1)}

            // True only for the three relay types; a null value gives false.
            28 -> return arrayOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY).contains(vm.value as RaceType?)

            else -> return vm.value as List<*>
        }
    }
}
