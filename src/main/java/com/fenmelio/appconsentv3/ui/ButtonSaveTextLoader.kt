/*
 * Updates the theme's save button text from a list of translations, selecting the language given
 * at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class ButtonSaveTextLoader(
    private val theme: AppConsentTheme,
   private  val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val buttonSaveText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup keeps the existing save text.
        theme.buttonSaveText = buttonSaveText ?: theme.buttonSaveText
    }
}
