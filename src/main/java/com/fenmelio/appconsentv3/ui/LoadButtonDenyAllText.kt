package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's deny all button text from the translations for the given language
 */
internal class LoadButtonDenyAllText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // If getTextValue finds nothing for the language, the button keeps its current deny all
        // text.
        theme.buttonDenyAllText = AppConsentTheme.getTextValue(it, language) ?: theme.buttonDenyAllText
    }
}
