package com.fenmelio.appconsent.core.business

/**
 * Error callback used when syncing data that ignores the error.
 */
internal object SyncDataErrorIgnore : (Throwable) -> Unit {
    /**
     * Sync failures passed here are dropped, with no logging or rethrow.
     */
    override fun invoke(it: Throwable) {
        // Do nothing
    }
}
