package app.competition

// Other names of the dashboard ViewModel and of its canon UI state (notes/design.md §3). The
// Gen B copy app/competition/TeamMembersUiState.kt stays out of the build.
typealias CompetitionViewModel = TeamMembersViewModel
typealias Competition = com.lannovo.biathlonheadcoach.data.entity.Competition
typealias TeamMembersUiState = com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersUiState

// The tree's dashboard handlers under the names SportsScreen uses for them: each takes the same
// constructor arguments, and the kinds SportsScreen builds match the ones these classes hold.
internal typealias ViewModelAction = DashboardAction
internal typealias PairArgAction = DashboardPairAction
internal typealias TripleArgAction = DashboardTripleAction
typealias SaveProfileAction = TrainingActionHandler
typealias StateAction = StateGetter
typealias TableStateAction = StateValueSupplier
typealias EmptySlotCallback = NoOpCallback
typealias StaticAction = ResourceLabelProvider
typealias WhatsNewEffect = StateFlagCoroutine
typealias PendingActionEffect = ConditionalInvokeCoroutine
typealias BaseViewModel = TeamMembersViewModel
