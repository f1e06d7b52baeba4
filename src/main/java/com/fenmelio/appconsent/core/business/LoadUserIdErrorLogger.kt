/*
 * Singleton error handler that logs each Throwable it receives at error level under AbstractCore's
 * tag.
 */
package com.fenmelio.appconsent.core.business

import io.fenmelio.appconsent.logger.ACLogger

internal object LoadUserIdErrorLogger: (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ACLogger.e(AbstractCore.tag, ">><< loadUserID :: error", error)
    }

}
