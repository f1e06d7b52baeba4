/*
 * Immutable result of four lists, where delete_events defaults to empty when omitted.
 */
package app.race.pause

data class ProcessStepEventsResult(val dbEvents: List<Any>, val delete_events: List<Any> = emptyList(),
                                   val events: List<Any>, val waitingRange: List<Any>)
