package com.fenmelio.appconsent.core.business

/**
 * No-op success callback used when syncing data.
 */
internal object SyncDataNoOp : () -> Unit {
    /**
     * A single shared instance serves every sync that needs no success reaction.
     */
    override fun invoke() {

    }
}
