/*
 * Runs the cached update check immediately and wraps its result in a one-item flow; value is
 * unused.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.flowOf

internal class CheckForUpdateFlowBuilder (
    private val core: AbstractCore) {

    suspend operator fun invoke(value: Boolean) =
        flowOf(core.mConsentRepository
            .checkForUpdateWithCache())

}
