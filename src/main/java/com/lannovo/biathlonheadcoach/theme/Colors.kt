/*
 * Holds the app's colours as top-level Compose Color values in three groups: a named palette,
 * Material 3 light-role values and Material 3 dark-role values. Theme.kt reads them to build its
 * ColorScheme objects, and because they are public top-level vals, any composable in the app can
 * also use them directly. Each literal is in 0xAARRGGBB order, and every one here starts with FF,
 * so all of them are fully opaque.
 */
package com.lannovo.biathlonheadcoach.theme

import androidx.compose.ui.graphics.Color

/**
 * In this palette group, lightColors in Theme.kt takes primary_700 as primary and primary_200 as
 * background, so a change here alters every screen under BiathlonHeadCoachTheme.
 */
val black = Color(0xFF000000)
val white = Color(0xFFFFFFFF)
val primary_900 = Color(0xFF093F5D)
val secondary_700 = Color(0xFF5D2609)
val primary_700 = Color(0xFF206B8C)
val primary_200 = Color(0xFF91C0CE)
val primary_500 = Color(0xFF3B87A6)
val secondary_200 = Color(0xFFCE9679)
val secondary_50 = Color(0xFFFFE1C1)
val analog_1_800 = Color(0xFF095D50)
val analog_1_200 = Color(0xFF7DC3BB)
val analog_2_900 = Color(0xFF09165D)
val analog_2_500 = Color(0xFF2F3F92)
val analog_2_200 = Color(0xFF959CC7)
val triadic_2_900 = Color(0xFF5D0940)
val triadic_2_700 = Color(0xFF970553)
val triadic_2_500 = Color(0xFFBC005D)
val triadic_2_200 = Color(0xFFD884AC)
/**
 * No ColorScheme in Theme.kt maps these ten colours, from green through bronze, so they keep one
 * value whatever the scheme. Text or fills drawn with them get no paired contrast colour.
 */
val green = Color(0xFF00FF00)
val lightGreen = Color(0xFF84FF00)
val yellowGreen = Color(0xFFD4FF00)
val yellow = Color(0xFFFFFF00)
val yellowRed = Color(0xFFFF9900)
val red = Color(0xFFFF0000)
val redContrast = Color(0xFFFF8282)
val gold = Color(0xFFFFD700)
val silver = Color(0xFFC0C0C0)
val bronze = Color(0xFFCD7F32)

/**
 * The part after md_theme_light_ matches a Material 3 ColorScheme role, and each onX value is
 * drawn over its X value, so change each pair together. Background and surface share 0xFFF8FDFF
 * here, as do onBackground and onSurface.
 */
val md_theme_light_primary = Color(0xFF006689)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFC3E8FF)
val md_theme_light_onPrimaryContainer = Color(0xFF001E2C)
val md_theme_light_secondary = Color(0xFF99461C)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFFDBCD)
val md_theme_light_onSecondaryContainer = Color(0xFF360F00)
val md_theme_light_tertiary = Color(0xFF006B5C)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFF78F8DE)
val md_theme_light_onTertiaryContainer = Color(0xFF00201B)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFF8FDFF)
val md_theme_light_onBackground = Color(0xFF001F25)
val md_theme_light_surface = Color(0xFFF8FDFF)
val md_theme_light_onSurface = Color(0xFF001F25)
val md_theme_light_surfaceVariant = Color(0xFFDCE3E9)
val md_theme_light_onSurfaceVariant = Color(0xFF41484D)
val md_theme_light_outline = Color(0xFF71787D)
val md_theme_light_inverseOnSurface = Color(0xFFD6F6FF)
val md_theme_light_inverseSurface = Color(0xFF00363F)
val md_theme_light_inversePrimary = Color(0xFF79D1FF)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF006689)
val md_theme_light_outlineVariant = Color(0xFFC0C7CD)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * Dark roles swap with light ones. md_theme_dark_primary (0xFF79D1FF) equals
 * md_theme_light_inversePrimary, and md_theme_dark_inversePrimary (0xFF006689) equals
 * md_theme_light_primary, so editing one side alone breaks the swap.
 */
val md_theme_dark_primary = Color(0xFF79D1FF)
val md_theme_dark_onPrimary = Color(0xFF003549)
val md_theme_dark_primaryContainer = Color(0xFF004C68)
val md_theme_dark_onPrimaryContainer = Color(0xFFC3E8FF)
val md_theme_dark_secondary = Color(0xFFFFB596)
val md_theme_dark_onSecondary = Color(0xFF581E00)
val md_theme_dark_secondaryContainer = Color(0xFF7A2F05)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFDBCD)
val md_theme_dark_tertiary = Color(0xFF58DBC2)
val md_theme_dark_onTertiary = Color(0xFF00382F)
val md_theme_dark_tertiaryContainer = Color(0xFF005045)
val md_theme_dark_onTertiaryContainer = Color(0xFF78F8DE)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF001F25)
val md_theme_dark_onBackground = Color(0xFFA6EEFF)
val md_theme_dark_surface = Color(0xFF001F25)
val md_theme_dark_onSurface = Color(0xFFA6EEFF)
val md_theme_dark_surfaceVariant = Color(0xFF41484D)
val md_theme_dark_onSurfaceVariant = Color(0xFFC0C7CD)
val md_theme_dark_outline = Color(0xFF8A9297)
val md_theme_dark_inverseOnSurface = Color(0xFF001F25)
val md_theme_dark_inverseSurface = Color(0xFFA6EEFF)
val md_theme_dark_inversePrimary = Color(0xFF006689)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFF79D1FF)
val md_theme_dark_outlineVariant = Color(0xFF41484D)
val md_theme_dark_scrim = Color(0xFF000000)
