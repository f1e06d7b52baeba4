package app.competition

// Other names of the dashboard ViewModel and of its canon UI state (notes/design.md §3). The
// Gen B copy app/competition/TeamMembersUiState.kt stays out of the build.
typealias CompetitionViewModel = TeamMembersViewModel
typealias TeamMembersUiState = com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState
