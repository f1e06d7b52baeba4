/*
 * Completion callback for setting consentable consents that does nothing.
 */
package com.fenmelio.appconsent.core.business

private object SetConsentableConsentsNoOp: () -> Unit {
    override operator fun invoke() = Unit
}
