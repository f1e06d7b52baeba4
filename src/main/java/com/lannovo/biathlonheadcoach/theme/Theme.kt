/*
 * Builds Material 3 colour schemes from the constants in Colors.kt and installs one through
 * MaterialTheme. Composables passed as content then read their colours from
 * MaterialTheme.colorScheme. Three schemes are prepared: DarkColors and darkColors from the
 * md_theme_dark_* values, and lightColors from the named palette. BiathlonHeadCoachTheme is the
 * one composable that applies a scheme.
 */
package com.lannovo.biathlonheadcoach.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Passes almost every role from the md_theme_dark_* set. Any role left out takes the default that
 * darkColorScheme supplies.
 */
private val DarkColors = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    inversePrimary = md_theme_dark_inversePrimary,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_secondary,
    onSurface = md_theme_dark_onSecondary,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    surfaceTint = md_theme_dark_surfaceTint,
    inverseSurface = md_theme_dark_inverseSurface,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    error = md_theme_dark_error,
    onError = md_theme_dark_onError,
    errorContainer = md_theme_dark_errorContainer,
    onErrorContainer = md_theme_dark_onErrorContainer,
    outline = md_theme_dark_outline,
    outlineVariant = md_theme_dark_outlineVariant,
    scrim = md_theme_dark_scrim,
)

/**
 * Differs from DarkColors only in the case of its first letter. It overrides the four surface
 * roles and leaves primary, secondary, error and the rest at darkColorScheme defaults.
 */
private val darkColors = darkColorScheme(
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
)

/**
 * Roles not listed here, such as surfaceVariant, inverseSurface, outlineVariant and scrim, fall
 * back to lightColorScheme defaults, not to the md_theme_light_* values.
 */
private val lightColors = lightColorScheme(
    primary = primary_700,
    onPrimary = white,
    primaryContainer = primary_900,
    onPrimaryContainer = white,
    inversePrimary = analog_2_900,
    secondary = secondary_700,
    onSecondary = white,
    secondaryContainer = secondary_200,
    onSecondaryContainer = black,
    tertiary = analog_1_800,
    onTertiary = white,
    tertiaryContainer = analog_1_200,
    onTertiaryContainer = black,
    background = primary_200,
    onBackground = black,
    surface = secondary_50,
    onSurface = black,
    error = triadic_2_700,
    onError = white,
    outline = black,
)

// The light scheme is applied regardless of darkTheme.
@Composable
fun BiathlonHeadCoachTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colorScheme is given, so typography and shapes stay at the MaterialTheme defaults, and
    // content reads lightColors through MaterialTheme.colorScheme.
    MaterialTheme(
        colorScheme = lightColors,
        content = content
    )
}
