/*
 * Updates the theme's vendor policy text from a list of translations, using the language fixed at
 * construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class VendorPolicyTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val vendorPolicyText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup keeps the current policy text.
        theme.vendorPolicy = vendorPolicyText ?: theme.vendorPolicy
    }
}
