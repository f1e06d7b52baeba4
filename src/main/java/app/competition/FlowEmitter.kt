/*
 * Emits an empty list to the collector when index is 0, 1, 2, 3 or 5, and null for any other
 * index.
 */
package app.competition

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitter(private val index: Int) {
    suspend fun emitValue(collector: FlowCollector<Any?>) {
        when (index) {
            0, 1, 2, 3, 5 -> collector.emit(emptyList<Any>())
            else -> collector.emit(null)
        }
    }
}
