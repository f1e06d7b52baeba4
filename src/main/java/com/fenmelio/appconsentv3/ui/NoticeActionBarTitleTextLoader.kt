/*
 * Updates the theme's notice action bar title from a list of translations, using the language
 * supplied at construction.
 */
package com.fenmelio.appconsentv3.ui

import com.fenmelio.appconsent.core.model.TranslatableText

internal class NoticeActionBarTitleTextLoader(
    private val theme: AppConsentTheme,
    private val language: String
) : (List<TranslatableText>) -> Unit {
    override fun invoke(p1: List<TranslatableText>) {
        val noticeActionBarTitleText = AppConsentTheme.getTextValue(p1, language)
        // A null lookup keeps the existing action bar title.
        theme.noticeActionBarTitle = noticeActionBarTitleText ?: theme.noticeActionBarTitle
    }
}
