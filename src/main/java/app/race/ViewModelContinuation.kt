/*
 * Holds the suspended state of RaceViewModel.updateCurrentEvent between resumptions. On resume it
 * stores the result, flags the label and calls that function again with itself as continuation.
 */
package app.race

import app.model.RacePart
import app.data.RaceUiFullEvent
import kotlin.jvm.internal.K_2

/**
 * Continuation state of [RaceViewModel.updateCurrentEvent].
 */
class ViewModelContinuation(
    val owner: RaceViewModel,
    completion: U8.c_2?,
) : U8.c_2(completion) {
    var viewModel: RaceViewModel? = null
    var pageState: RaceUiFullEvent? = null
    var tabs: RacePart? = null
    var doubleRef: K_2? = null
    var amount: Double = 0.0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Int.Companion.MIN_VALUE
        return RaceViewModel.updateCurrentEvent(owner, null, 0.0, this)
    }
}
