/*
 * Error callback for user-ID loading that ignores the throwable it receives.
 */
package com.fenmelio.appconsent.core.business

@Suppress("ObjectPropertyName")
internal val LoadUserIdErrorNoOp: (Throwable) -> Unit =
    {
        // NO-OP
    }
