/*
 * Stores the given string as the theme's success illustration URL, unchecked.
 */
package com.fenmelio.appconsentv3.ui

internal class IllustrationSuccessImageUrlSetter(
    private val theme: AppConsentTheme
) : (String) -> Unit {
    override fun invoke(p1: String) {
        theme.illustrationSuccessImageUrl = p1
    }
}
