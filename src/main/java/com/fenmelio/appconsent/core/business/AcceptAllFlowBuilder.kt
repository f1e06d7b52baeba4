/*
 * Emits a single AllowAll action. If excludeGeoloc is true, the action is built from the
 * geolocation purpose preference that core extracts from the DAO's temporary state; otherwise the
 * default AllowAll() is used.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.action.AllowAll

import kotlinx.coroutines.flow.FlowCollector

internal class AcceptAllFlowBuilder(
        private val excludeGeoloc: Boolean,
        private val core: AbstractCore
) {

    suspend operator fun invoke(collector: FlowCollector<AllowAll>) {
        var extractFrom: AllowAll = AllowAll()

        if (excludeGeoloc) {
            var localState = core.mStateDao.temporaryState
            var preference = core.tryToExtractPurposeGeolocFrom(localState)
            extractFrom = AllowAll(preference)
        }

        collector.emit(extractFrom)
    }


}
