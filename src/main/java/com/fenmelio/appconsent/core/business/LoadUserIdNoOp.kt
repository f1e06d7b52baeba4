/*
 * Completion callback for user-ID loading that does nothing when invoked.
 */
package com.fenmelio.appconsent.core.business

@Suppress("ObjectPropertyName")
internal val LoadUserIdNoOp: () -> Unit = {
    // NO-OP
}
