/*
 * Updates the theme's mandatory feature description from a list of translations, using the
 * language supplied when this loader is built.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeMandatoryFeatureDescTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeMandatoryFeatureDescText = AppConsentTheme.getTextValue(p1,language)
        // When the lookup returns null, the existing description is kept.
        theme.noticeMandatoryFeatureDesc = noticeMandatoryFeatureDescText ?: theme.noticeMandatoryFeatureDesc
    }
}
