/*
 * Success callback for remote themes that discards the theme it receives.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.RemoteTheme

@Suppress("ObjectPropertyName")
internal val RemoteThemeNoOpCallback: (RemoteTheme) -> Unit = {
    // NO-OP
}
