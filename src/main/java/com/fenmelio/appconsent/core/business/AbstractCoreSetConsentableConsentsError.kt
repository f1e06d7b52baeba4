/*
 * Hands each throwable straight to the stored error callback and emits nothing to the collector.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractCoreSetConsentableConsentsError(private val error: (Throwable) -> Unit) {
    operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        error(e)
    }
}
