/*
 * Updates the theme's consentable policy text from a list of translations, using the language
 * fixed when this loader is built.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class ConsentablePolicyTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val consentablePolicyText = AppConsentTheme.getTextValue(p1,language)
        // A null result from the lookup keeps the current policy text.
        theme.consentablePolicy = consentablePolicyText ?: theme.consentablePolicy
    }
}
