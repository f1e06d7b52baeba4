/*
 * Wraps a success callback as a FlowCollector that passes every collected Notice to it in order.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun NoticeSuccessCollector(
    success: (Notice) -> Unit
) = FlowCollector<Notice> { value ->
    success(value)
}
