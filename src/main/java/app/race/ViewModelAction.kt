/*
 * A no-argument callback whose fixed state picks one action: 0 resets the lap count, 1 starts the
 * simulation, 2 launches ranking, and any other value stops the simulation.
 */
package app.race

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewModelAction(private val viewModel: app.race.RaceViewModel, private val state: Int): kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when(state) {
            0 ->{ viewModel.lapCountFlow.update { 0 } }
            1 ->{ viewModel.startRaceSimulation() }
            // The ranking runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            2 ->{ viewModel.viewModelScope.launch { RaceRankingCoroutine(viewModel).run() } }
            else ->{ viewModel.isSimulationRunning.update { false } }
        }
    }
}
