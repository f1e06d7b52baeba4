/*
 * A pass-through collector that emits every HelloReply unchanged to the downstream collector,
 * suspending until the downstream emit returns.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractCoreGetCountryFromRemote2Forwarder(private val downstream: FlowCollector<HelloReply>) : FlowCollector<HelloReply> {
    override suspend fun emit(value: HelloReply) {
        this.downstream.emit(value)
    }
}
