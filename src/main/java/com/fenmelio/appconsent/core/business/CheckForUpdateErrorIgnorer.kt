/*
 * Singleton to pass wherever a (Throwable) -> Unit handler is required.
 */
package com.fenmelio.appconsent.core.business

internal object CheckForUpdateErrorIgnorer: (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }

}
