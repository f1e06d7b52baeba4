/*
 * Forwards a flow failure to the error callback; the collector argument is ignored, so nothing is
 * emitted after the error.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.FlowCollector

//
// Lambda replacements classes
//

internal class LoadUserIdErrorHandler(private val error: Function1<Throwable, Unit>) {

    suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        error(e)
    }
}
