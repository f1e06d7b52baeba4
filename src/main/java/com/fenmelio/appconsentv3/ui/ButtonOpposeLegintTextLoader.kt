/*
 * Updates the theme's label for opposing legitimate interest from translations, picking the one in
 * the language given at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class ButtonOpposeLegintTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val opposeLegIntText = AppConsentTheme.getTextValue(p1,language)
        // A null lookup leaves the previous label in place.
        theme.buttonOpposeLegint = opposeLegIntText ?: theme.buttonOpposeLegint
    }
}
