package app.ui

import androidx.compose.runtime.MutableState

/**
 * Inverts the Boolean that [state] holds (kind 0, the features panel's expanded flag).
 */
class StateToggleLambda(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
