/*
 * Wraps an upstream HelloReply flow so that collecting it routes each value through
 * AbstractCoreGetHelloReplyCollector, which stores it on the core before the caller gets it. Each
 * collect starts a fresh collection of upstream.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractCoreGetHelloReplyFlow(
    private val upstream: Flow<HelloReply>,
    private val core: AbstractCore
) : Flow<HelloReply> {
    override suspend fun collect(collector: FlowCollector<HelloReply>) {
        upstream.collect(
            AbstractCoreGetHelloReplyCollector(
                collector,
                core
            )
        )
    }
}
