/*
 * Draws the under-25 badge as an image on a coloured background and converts dp values to pixels
 * using the composition's density. Under25Item reads the rules flag once per composition to choose
 * between two drawables. Both functions are composable, so they must be called from composition.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.utils.Utils

/**
 * Background comes before padding, so the colour also fills 8 dp on each side and 4 dp above and
 * below the 11 by 16 dp image. The badge therefore takes 27 by 24 dp.
 */
@Composable
fun Under25Item(
    backgroundColor: Color,
    isNewSeasonRules: () -> Boolean,
) {
    // The lambda is called during composition and picks which badge drawable to show.
    if (isNewSeasonRules()) {
        // Both branches use the same modifier chain and differ only in the drawable, so a size or
        // padding change must be made in both.
        AsyncImage(
            model = R.drawable.under25,
            contentDescription = "",
            modifier = Modifier
                .background(
                    color = backgroundColor,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .width(11.dp)
                .height(16.dp)
        )
    } else {
        AsyncImage(
            model = R.drawable.under25_old,
            contentDescription = "",
            modifier = Modifier
                .background(
                    color = backgroundColor,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .width(11.dp)
                .height(16.dp)
        )
    }
}

/**
 * The result is a Float that is not rounded, so 1.5dp at density 2.0 gives 3f, and 1dp at density
 * 2.75 gives 2.75f.
 */
@Composable
fun dpToPx(dp: Dp): Float {
    // This reads LocalDensity, so it can only be called from composition. For example, 10dp at
    // density 2.0 gives 20f.
    return with(LocalDensity.current) { dp.toPx() }
}
