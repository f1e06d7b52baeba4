/*
 * Renders a race row's team label followed by its gold, silver and bronze counts, plus two small
 * canvas indicators for shooting. The row decodes one packed integer into the three medal counts
 * and hands them to MedalsInfoLine. Each canvas composable keeps its draw callback in remember,
 * keyed on its input value.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.CountryNameProvider
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.ShootAdditionsDraw
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.ShootCircleDraw

@Composable
fun RaceTeamMedalsRow(
    medals: String?,
    text: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
        )
        // Medal counts are packed as gold * 10000 + silver * 100 + bronze
        val res = Integer.parseInt(medals ?: "0")
        // Example: 20103 gives gold 2, silver (20103 - 20000) / 100 = 1, bronze 20103 - 20000 -
        // 100 = 3.
        val gold = res / 10000
        val silver = (res - gold * 10000) / 100
        val bronze = res - gold * 10000 - silver * 100
        MedalsInfoLine(listOf(gold.toString(), silver.toString(), bronze.toString()))
    }
}

@Composable
fun ShootAdditions(additions: Int) {
    // The callback is rebuilt only when additions changes, so recompositions with the same value
    // reuse one instance.
    val callback = remember(additions) {
        ShootAdditionsDraw(additions)
    }
    Canvas(
        modifier = Modifier
            .size(24.dp)
            .padding(2.dp),
        onDraw = callback,
    )
}

@Composable
fun ShootCircle(shot: Int) {
    val textMeasure = LocalCommonTextMeasures.current
    val circleDiameter = textMeasure.height
    val callback = remember(shot) {
        ShootCircleDraw(shot)
    }
    Canvas(
        modifier = Modifier
            .size(maxOf(20.dp, circleDiameter))
            .padding(2.dp),
        onDraw = callback,
    )
}
