/*
 * Converts each collected Configuration with toRemoteTheme and emits it into the wrapped
 * RemoteTheme collector, the same steps as the other map collectors.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import com.fenmelio.appconsent.core.util.toRemoteTheme
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeFromServerMapCollector(
    collector: FlowCollector<RemoteTheme>
) = FlowCollector<Configuration> { value ->
    collector.emit(value.toRemoteTheme())
}
