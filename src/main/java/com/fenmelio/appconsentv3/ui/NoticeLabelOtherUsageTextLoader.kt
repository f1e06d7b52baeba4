/*
 * Updates the theme's other-usage label text from a list of translations, choosing the entry for
 * the language given at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeLabelOtherUsageTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeLabelOtherUsageText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup leaves the current text unchanged.
        theme.noticeLabelOtherUsageText = noticeLabelOtherUsageText ?: theme.noticeLabelOtherUsageText
    }
}
