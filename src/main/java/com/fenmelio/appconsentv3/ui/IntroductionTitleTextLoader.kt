/*
 * Updates the theme's introduction title from a list of translations, choosing the entry for the
 * language fixed at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class IntroductionTitleTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val introductionTitleText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup keeps the title already set.
        theme.introductionTitleText = introductionTitleText ?: theme.introductionTitleText
    }
}
