/*
 * Sets the theme's introduction text from translations in the configured language, and copies it
 * into the notice list title.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class IntroductionTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val introductionText = AppConsentTheme.getTextValue(p1, language)
        theme.introductionText = introductionText ?: theme.introductionText
        // Runs after the fallback, so both fields match even when the lookup returned null.
        theme.noticeInformationListTitleText = theme.introductionText
    }
}
