/*
 * Links a lifecycle event with its running person and race part.
 */
package app.data

import app.model.RacePart

data class TablePersonItem(
    val tableItem: LifecycleEvent,
    val person: RunningPerson,
    val racePart: RacePart
)
