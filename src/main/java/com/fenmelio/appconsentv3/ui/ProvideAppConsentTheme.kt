/*
 * A no-argument function object that asks UIInjector for the theme on every call.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsentv3.ui.di.UIInjector

internal object ProvideAppConsentTheme : () -> AppConsentTheme {
    override fun invoke(): AppConsentTheme {
       return UIInjector.provideAppConsentTheme()
    }
}
