/*
 * Throws the given throwable again unchanged, so this function never returns normally.
 */
package com.fenmelio.appconsent.core.business

private fun rethrowNoticeError(error: Throwable) {
    throw error
}
