/*
 * Updates the theme's IAB vendor tab text from a list of translations, choosing the entry for the
 * configured language.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class VendorTabIabTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val vendorTabIabText = AppConsentTheme.getTextValue(p1,language)
        // If the lookup gives null, the tab keeps its previous text.
        theme.vendorTabIabText = vendorTabIabText ?: theme.vendorTabIabText
    }
}
