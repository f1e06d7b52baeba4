/*
 * Stores the translation for the given language in the theme's vendorUnderConsent field; a null
 * lookup keeps the current value.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class LoadVendorUnderConsent(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.vendorUnderConsent = AppConsentTheme.getTextValue(it, language)
            ?: theme.vendorUnderConsent
    }
}
