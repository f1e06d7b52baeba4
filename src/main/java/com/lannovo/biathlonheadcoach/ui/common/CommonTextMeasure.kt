/*
 * Holds a width and a height in Dp, both zero by default.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CommonTextMeasure(
    val width: Dp = 0.dp,
    val height: Dp = 0.dp,
)
