/*
 * Wraps an error callback as a Flow.catch-style handler for RemoteTheme flows; it forwards the
 * throwable and emits nothing.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeErrorHandler(error: (Throwable) -> Unit): suspend FlowCollector<RemoteTheme>.(Throwable) -> Unit =
    {
        error(it)
    }
