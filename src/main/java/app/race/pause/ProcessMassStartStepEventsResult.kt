/*
 * Immutable result bundling events, active shootings, a minimum priority and the last event.
 */
package app.race.pause

import app.model.RaceUIEvent

data class ProcessMassStartStepEventsResult(val events: List<Any>, val minPriority: Double, val activeShootings: List<Any>,
                                            val lastEvent: RaceUIEvent)
