package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's learn more button text from the translations for the given language
 */
internal class LoadButtonLearnMoreText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // If getTextValue finds nothing for the language, the button keeps its current learn more
        // text.
        theme.buttonLearnMoreText = AppConsentTheme.getTextValue(it, language) ?: theme.buttonLearnMoreText
    }
}
