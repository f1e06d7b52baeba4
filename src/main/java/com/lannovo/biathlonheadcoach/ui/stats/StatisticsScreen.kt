package com.lannovo.biathlonheadcoach.ui.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.people.StatisticsLambda

/**
 * The statistics fragment's content: the outer level of StatisticsLambda (the theme), which nests
 * its text-measure level and then the statistics screen.
 */
@Composable
fun StatisticsScreen(fragment: StatisticsFragment) {
    StatisticsLambda(fragment, 2).invoke(currentComposer, 0)
}
