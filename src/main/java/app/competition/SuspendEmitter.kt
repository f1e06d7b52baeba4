package app.competition

import kotlinx.coroutines.flow.FlowCollector

// Emits a fallback value into the collector after an error:
// null for some cases, an empty list for the rest.
internal class SuspendEmitter(private val caseIndex: Int) {
	/**
	 * The error is never read; caseIndex alone picks which fallback is emitted.
	 */
	suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) = when (caseIndex) {
		6, 8, 16, 17, 18 -> collector.emit(null)
		else -> collector.emit(emptyList<Any?>())
	}
}
