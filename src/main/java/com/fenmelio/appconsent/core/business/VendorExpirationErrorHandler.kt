/*
 * Catch handler for String flows that swallows the error and emits nothing.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun VendorExpirationErrorHandler(): suspend FlowCollector<String>.(Throwable) -> Unit = {
    // NO-OP
}
