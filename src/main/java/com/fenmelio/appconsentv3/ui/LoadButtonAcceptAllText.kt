package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's accept all button text from the translations for the given language
 */
internal class LoadButtonAcceptAllText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // If getTextValue finds nothing for the language, the button keeps its current accept all
        // text.
        theme.buttonAcceptAllText = AppConsentTheme.getTextValue(it, language) ?: theme.buttonAcceptAllText
    }
}
