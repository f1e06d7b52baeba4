package app.competition

/**
 * Team settings of the dashboard. The ViewModel builds only the empty state; no screen of the tree
 * reads a setting from it.
 */
class TeamSettingsState
