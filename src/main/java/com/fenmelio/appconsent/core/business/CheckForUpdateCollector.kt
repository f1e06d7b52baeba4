/*
 * Turns each HelloReply into an update decision, stores that decision on the consent provider, and
 * then passes it to the callback.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import io.fenmelio.appconsent.logger.ACLogger

import kotlinx.coroutines.flow.FlowCollector

internal class CheckForUpdateCollector(
        private val lastCmpHash: String,
        private val core: AbstractCore,
        private val callback: (Boolean) -> Unit
)  : FlowCollector<HelloReply> {

    override suspend fun emit(value: HelloReply) {
        ACLogger.d(AbstractCore.tag, "TRACE OLD hash: $lastCmpHash")
        // An update is needed if the hash changed or if core still needs user consents.
        val needToUpdate = value.cmpHash != lastCmpHash || core.needUserConsents()
        core.mConsentProvider.needToUpdate = needToUpdate
        callback(needToUpdate)
    }
}
