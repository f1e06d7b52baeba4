/*
 * Updates the theme's refine-by-partner button label from a list of translations, using the
 * language supplied at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class ButtonRefineByPartnerTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val buttonRefineByPartnerText = AppConsentTheme.getTextValue(p1, language)
        // When no text comes back for the language, the current label stays.
        theme.buttonRefineByPartner = buttonRefineByPartnerText ?: theme.buttonRefineByPartner
    }
}
