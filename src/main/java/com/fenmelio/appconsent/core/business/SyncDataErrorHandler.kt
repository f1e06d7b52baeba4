package com.fenmelio.appconsent.core.business

/**
 * Error handler forwarding the caught sync error to [error].
 */
internal class SyncDataErrorHandler(private val error: (error: Throwable) -> Unit) {
    operator fun invoke(e: Throwable) {
        // The throwable is forwarded unchanged, with no wrapping or filtering.
        error(e)
    }
}
