package com.fenmelio.appconsent.core.business

/**
 * Error handler forwarding the caught error to [error].
 */
internal class SetExtraConsentableConsentsErrorHandler(private val error: (error: Throwable) -> Unit) {
    /**
     * The error is passed on unchanged; the callback decides how it is reported.
     */
    operator fun invoke(e: Throwable) {
        error(e)
    }
}
