/*
 * Updates the theme's mandatory vendors section text from a list of translations, using the
 * language passed in at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class MandatorySectionVendorsTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val mandatorySectionVendorsText = AppConsentTheme.getTextValue(p1,language)
        // When the lookup yields null, the theme keeps its current section text.
        theme.mandatorySectionVendors = mandatorySectionVendorsText ?:
                theme.mandatorySectionVendors
    }
}
