/*
 * Stores the translation for the given language as the theme's continue-without-accepting button
 * text, falling back to the localized string resource when the lookup yields null.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class LoadButtonContinueWithoutAcceptingText(
    private val theme: AppConsentTheme,
    private val language: String
): (List<TranslatableText>) -> Unit {
    override fun invoke(it: List<TranslatableText>) {
        theme.buttonContinueWithoutAcceptingText =
            AppConsentTheme.getTextValue(it, language)
                ?: theme.contextLocalized.getString(R.string.appconsent_continue_without_accepting_button)
    }
}
