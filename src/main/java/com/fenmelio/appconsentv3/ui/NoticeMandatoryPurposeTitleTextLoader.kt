/*
 * Updates the theme's mandatory purpose title from a list of translations, selecting the entry for
 * the language given at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeMandatoryPurposeTitleTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeMandatoryPurposeTitleText = AppConsentTheme.getTextValue(p1,language)
        // When no text comes back for the language, the existing title stays.
        theme.noticeMandatoryPurposeTitle = noticeMandatoryPurposeTitleText ?: theme.noticeMandatoryPurposeTitle
    }
}
