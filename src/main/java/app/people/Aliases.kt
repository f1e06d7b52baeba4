package app.people

/**
 * The statistics ViewModel under the name the fragment uses.
 */
typealias RaceStatsViewModel = com.lannovo.biathlonheadcoach.ui.stats.StatisticsViewModel
