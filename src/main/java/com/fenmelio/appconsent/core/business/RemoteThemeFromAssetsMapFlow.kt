/*
 * Turns a Configuration flow into a RemoteTheme flow through the assets map collector; it is cold,
 * so nothing runs until collect is called.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme
import com.fenmelio.appconsent.core.model.api.proto.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun RemoteThemeFromAssetsMapFlow(
    flow: Flow<Configuration>
): Flow<RemoteTheme> = object : Flow<RemoteTheme> {
    override suspend fun collect(collector: FlowCollector<RemoteTheme>) {
        flow.collect(RemoteThemeFromAssetsMapCollector(collector))
    }
}
