@file:JvmName("CommonTextMeasureKt")

package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Readers outside any provider get the zero-sized default, and only readers recompose when a
 * provided value changes.
 */
val LocalCommonTextMeasures: ProvidableCompositionLocal<CommonTextMeasure> = compositionLocalOf { CommonTextMeasure() }
