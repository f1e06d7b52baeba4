package com.fenmelio.appconsent.core.business

/**
 * Default success callback that does nothing
 */
private object AbstractCoreSetExtraConsentableConsentsEmpty : () -> Unit {
    override fun invoke() {
    }
}
