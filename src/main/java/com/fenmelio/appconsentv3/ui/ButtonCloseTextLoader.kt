/*
 * Updates the shared theme's close button label from a list of translations, using the language
 * fixed at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class ButtonCloseTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val buttonCloseText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup keeps the label the theme already holds.
        theme.buttonClose = buttonCloseText ?: theme.buttonClose
    }
}
