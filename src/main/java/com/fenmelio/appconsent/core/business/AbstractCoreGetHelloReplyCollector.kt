/*
 * Records each HelloReply on the core's configuration provider, then forwards it to the wrapped
 * collector.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import kotlinx.coroutines.flow.FlowCollector

class AbstractCoreGetHelloReplyCollector(
    private val collector: FlowCollector<HelloReply>,
    private val core: AbstractCore
) : FlowCollector<HelloReply> {
    override suspend fun emit(value: HelloReply) {
        // The reply is stored first, so downstream code already sees it on the provider.
        core.mConfigurationProvider.helloReply = value
        collector.emit(value)
    }
}
