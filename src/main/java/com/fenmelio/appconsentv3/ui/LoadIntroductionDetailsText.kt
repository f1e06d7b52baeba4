package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's introduction details text from the translations for the given language
 */
internal class LoadIntroductionDetailsText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // No fallback here: whatever getTextValue returns, including null, replaces the current
        // introduction details text.
        theme.introductionDetailsText = AppConsentTheme.getTextValue(it, language)
    }
}
