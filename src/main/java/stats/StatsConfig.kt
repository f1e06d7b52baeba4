package stats

/**
 * How the profile card's training panel (app.competition.StatsPanels) shows the priorities:
 * editable or only shown.
 */
data class StatsConfig(val editable: Boolean)
