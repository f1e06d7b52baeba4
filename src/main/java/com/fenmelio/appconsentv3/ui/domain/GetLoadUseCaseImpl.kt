/*
 * Turns each hello reply from the core into a LoadDataWrapper. The wrapper pairs the converted
 * HelloReplyCore with the remote theme that the core derives from that same reply. The reply flow
 * is collected inside a new flow builder. flowOn runs all of that upstream work on the injected
 * dispatcher, which is Dispatchers.IO unless another one is passed.
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore
import com.fenmelio.appconsentv3.ui.domain.model.LoadDataWrapper
import com.fenmelio.appconsentv3.ui.model.HelloReplyCore
import com.fenmelio.appconsentv3.ui.model.convertTo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetLoadUseCaseImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val appConsentCore: AppConsentCore,
) : GetLoadUseCase {

    /**
     * Returns a cold flow, so nothing is asked of the core until someone collects it. Each
     * collection runs this block again and calls getHelloReply() afresh.
     */
    override suspend fun invoke(): Flow<LoadDataWrapper> = flow {
        appConsentCore.getHelloReply()
            .map { helloReply ->
                // Emit the converted reply together with its remote theme
                val remoteThemeLight = appConsentCore.getRemoteThemeFromHelloReply(helloReply)

                val parameters: HelloReplyCore = helloReply.convertTo()

                // This emit goes to the outer flow builder's collector, not to map's output. So
                // map only yields Unit, and the final collect() just drives the reply flow.
                emit(
                    LoadDataWrapper(
                        parameters,
                        remoteThemeLight
                    )
                )
            }
            .catch { exception ->
                // Propagate any failure to the collector
                throw exception
            }
            .collect()
    }.flowOn(defaultDispatcher)
}
