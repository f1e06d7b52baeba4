package com.fenmelio.appconsent.core.business

/**
 * Error callback that does nothing with the throwable; it is neither logged nor rethrown.
 */
private object AbstractCoreSetExtraConsentableConsentsOnError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
