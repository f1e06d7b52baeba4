/*
 * Flow collector that calls the success callback once per emitted Unit, ignoring the value itself.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.flow.FlowCollector

internal class LoadUserIdSuccessCollector(private val success: Function0<Unit>) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        success()
    }
}
