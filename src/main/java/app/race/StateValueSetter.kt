/*
 * Makes a MutableState callable as a function that sets its value.
 */
package app.race

import androidx.compose.runtime.MutableState

class StateValueSetter(private val targetState: MutableState<Any>) {
    operator fun invoke(value: Any) {
        targetState.value = value
    }
}
