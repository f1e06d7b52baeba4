package app.competition

import androidx.compose.runtime.MutableState

/**
 * Tiny helper – stores the received map and list in two separate
 * State holders (first the map, then the list).
 */
class AmountIndexSetter(
    private val amountsState: MutableState<Map<*, *>>,
    private val indexesState: MutableState<List<*>>
) : (Map<*, *>, List<*>) -> Unit {
    /**
     * Order is fixed: amounts first, then indexes, with no check that they match.
     */
    override fun invoke(amounts: Map<*, *>, indexes: List<*>) {
        amountsState.value = amounts
        indexesState.value = indexes
    }
}
