/*
 * Wraps a success callback as a FlowCollector that passes each collected RemoteTheme to it in
 * order.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeSuccessCollector(success: (RemoteTheme) -> Unit) =
    FlowCollector<RemoteTheme> { value ->
        success(value)
    }
