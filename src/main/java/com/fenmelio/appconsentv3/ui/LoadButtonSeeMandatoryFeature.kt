package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's see mandatory feature button text from the translations for the given language
 */
internal class LoadButtonSeeMandatoryFeature(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // No fallback here: a null result from getTextValue replaces any see mandatory feature
        // text already set.
        theme.buttonSeeMandatoryFeature = AppConsentTheme.getTextValue(it, language)
    }
}
