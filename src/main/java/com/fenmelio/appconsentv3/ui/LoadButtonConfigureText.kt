package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

/**
 * Sets the theme's configure button text from the translations for the given language
 */
internal class LoadButtonConfigureText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    /**
     * Called with the loaded translations
     */
    override fun invoke(it: List<TranslatableText>) {
        // If getTextValue finds nothing for the language, the button keeps its current configure
        // text.
        theme.buttonConfigureText = AppConsentTheme.getTextValue(it, language) ?: theme.buttonConfigureText
    }
}
