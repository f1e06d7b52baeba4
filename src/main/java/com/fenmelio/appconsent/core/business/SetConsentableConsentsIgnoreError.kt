/*
 * Error callback for setting consentable consents that drops the throwable.
 */
package com.fenmelio.appconsent.core.business

private object SetConsentableConsentsIgnoreError: (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) = Unit
}
