/*
 * Holds person state with mutable lists; isFinished defaults false, newPerson null.
 */
package app.data

import app.model.PersonState

data class ProcessPartResult(
    val person: PersonState,
    var events: List<*>,
    var tableItems: List<*>,
    val isFinished: Boolean = false,
    val newPerson: PersonState? = null
)
