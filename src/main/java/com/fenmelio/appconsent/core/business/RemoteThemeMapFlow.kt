/*
 * Turns a Configuration flow into a RemoteTheme flow through RemoteThemeMapCollector; exceptions
 * from the source or the conversion surface from collect.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeMapFlow(
    flow: Flow<Configuration>
): Flow<RemoteTheme> = object : Flow<RemoteTheme> {
    override suspend fun collect(collector: FlowCollector<RemoteTheme>) {
        flow.collect(RemoteThemeMapCollector(collector))
    }
}
