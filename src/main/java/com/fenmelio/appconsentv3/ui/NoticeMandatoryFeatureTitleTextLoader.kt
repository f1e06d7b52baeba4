/*
 * Updates the theme's mandatory feature title from a list of translations, selecting the entry for
 * the language fixed at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeMandatoryFeatureTitleTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeMandatoryFeatureTitleText = AppConsentTheme.getTextValue(p1,language)
        // When the lookup returns null, the title already in the theme is kept.
        theme.noticeMandatoryFeatureTitle = noticeMandatoryFeatureTitleText ?: theme.noticeMandatoryFeatureTitle
    }
}
