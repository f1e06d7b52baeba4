/*
 * Given a collector and an error, emits one default-constructed HelloReply to that collector.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitEmptyHelloReply(collector: FlowCollector<HelloReply>, error: Throwable) {
    collector.emit(HelloReply())
}
