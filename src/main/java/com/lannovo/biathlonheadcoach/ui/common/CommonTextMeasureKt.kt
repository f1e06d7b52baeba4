@file:JvmName("CommonTextMeasureKt")

package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Readers outside any provider get the zero-sized default, and only readers recompose when a
 * provided value changes.
 */
val LocalCommonTextMeasures: ProvidableCompositionLocal<CommonTextMeasure> = compositionLocalOf { CommonTextMeasure() }

/**
 * For Java callers, which cannot call the constructor (its Dp parameters are a value class): the
 * sizes are in dp.
 */
fun commonTextMeasureOf(width: Float, height: Float): CommonTextMeasure = CommonTextMeasure(width.dp, height.dp)
