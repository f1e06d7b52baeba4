/*
 * Converts each collected Configuration with toRemoteTheme and emits it into the wrapped
 * RemoteTheme collector, so a failing conversion stops collection with that exception.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import com.fenmelio.appconsent.core.util.toRemoteTheme
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeMapCollector(
    collector: FlowCollector<RemoteTheme>
) = FlowCollector<Configuration> { value ->
    collector.emit(value.toRemoteTheme())
}
