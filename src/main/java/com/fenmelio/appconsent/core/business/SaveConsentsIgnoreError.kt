/*
 * Error callback that drops the throwable, for callers that need no failure handling.
 */
package com.fenmelio.appconsent.core.business

private object SaveConsentsIgnoreError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) = Unit
}
