/*
 * Bound function reference that applies four optional settings to the receiver view model. A null
 * value falls back to 1.0 for speed and detail or 70.0 for auto-close and volume, and the same
 * values go to the settings map and the view model fields. The map is saved on the IO dispatcher,
 * and then the lap count is reset to 0.
 */
package app.race

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsSaveFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String): kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function4<kotlin.Double?, kotlin.Double?, kotlin.Double?, kotlin.Double?, kotlin.Unit> {
    override fun invoke(
        _speed: Double?,
        _det: Double?,
        _auto: Double?,
        _vol: Double?
    ) {
        // The receiver must be a RaceViewModel, or the cast throws ClassCastException.
        val viewModel = this.receiver as RaceViewModel
        val map = viewModel.settingsFlow.value.toMutableMap()
        map["RACE_SPEED"] = _speed ?: 1.0
        map["RACE_DETAIL_LEVEL"] = _det ?: 1.0
        map["RACE_AUTO_CLOSE_PERSON_CARD"] = _auto ?: 70.0
        map["SOUND_VOLUME"] = _vol ?: 70.0
        viewModel.raceSpeed = _speed ?: 1.0
        viewModel.raceDetailLevel = _det ?: 1.0
        viewModel.autoCloseSeconds = _auto ?: 70.0
        viewModel.soundVolume = _vol ?: 70.0
        // persist in background
        viewModel.viewModelScope.launch(Dispatchers.IO) { SettingsPersistCoroutine(viewModel, map).run() }
        // toMap gives the flow its own immutable copy, apart from the map handed to the persisting
        // coroutine.
        viewModel.settingsFlow.update { map.toMap() }
        viewModel.lapCountFlow.update { 0 }
    }
}
