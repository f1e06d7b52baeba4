/*
 * Error callback for remote-theme loading that ignores the throwable it receives.
 */
package com.fenmelio.appconsent.core.business

internal val RemoteThemeErrorNoOp: (Throwable) -> Unit =
    {
        // NO-OP
    }
