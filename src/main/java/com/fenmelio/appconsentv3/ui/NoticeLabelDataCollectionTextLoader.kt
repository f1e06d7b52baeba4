/*
 * Updates the theme's data collection label text from a list of translations, using the language
 * fixed when this loader is built.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeLabelDataCollectionTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeLabelDataCollectionText = AppConsentTheme.getTextValue(p1,language)
        // A null lookup keeps the text already held by the theme.
        theme.noticeLabelDataCollectionText = noticeLabelDataCollectionText ?: theme.noticeLabelDataCollectionText
    }
}
