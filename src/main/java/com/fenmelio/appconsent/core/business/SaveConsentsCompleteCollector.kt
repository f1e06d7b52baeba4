/*
 * Passes each emitted flow value, cast to Boolean, to the complete callback; a value that is not a
 * Boolean throws ClassCastException.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

private class SaveConsentsCompleteCollector<T>(
    private val complete: (Boolean) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        complete(value as Boolean)
    }
}
