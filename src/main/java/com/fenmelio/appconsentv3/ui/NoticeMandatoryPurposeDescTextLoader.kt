/*
 * Updates the theme's mandatory purpose description from a list of translations, using the
 * language passed in when this loader is built.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeMandatoryPurposeDescTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeMandatoryPurposeDescText = AppConsentTheme.getTextValue(p1,language)
        // A null lookup result keeps the description the theme already has.
        theme.noticeMandatoryPurposeDesc = noticeMandatoryPurposeDescText ?: theme.noticeMandatoryPurposeDesc
    }
}
