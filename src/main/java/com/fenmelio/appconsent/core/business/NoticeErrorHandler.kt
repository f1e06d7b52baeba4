/*
 * Wraps an error callback as a Flow.catch-style handler for Notice flows; it forwards the
 * throwable and emits nothing.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun NoticeErrorHandler(
    error: (Throwable) -> Unit
): suspend FlowCollector<Notice>.(Throwable) -> Unit = {
    error(it)
}
