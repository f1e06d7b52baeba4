/*
 * Updates the theme's first consentable detail label from a list of translations, selecting the
 * entry for the language given at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeConsentableDetailLabel1TextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeConsentableDetailLabel1Text = AppConsentTheme.getTextValue(p1,language)
        // If no text is found for the language, the current label stays unchanged.
        theme.noticeConsentableDetailLabel1 = noticeConsentableDetailLabel1Text ?:
                theme.noticeConsentableDetailLabel1
    }
}
