/*
 * Stores the given string as the theme's header illustration URL, unchecked.
 */
package com.fenmelio.appconsentv3.ui

internal class IllustrationHeaderImageUrlSetter(
    private val theme: AppConsentTheme
) : (String) -> Unit {
    override fun invoke(p1: String) {
        theme.illustrationHeaderImageUrl = p1
    }
}
