/*
 * Error callback for saving external ids that drops the throwable.
 */
package com.fenmelio.appconsent.core.business

private object SaveExternalIdsIgnoreError : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) = Unit
}
