package app.race

// The Gen B name of the canon sprint UI state (notes/design.md §1).
typealias SprintUiState = com.lannovo.biathlonheadcoach.ui.race.SprintUiState

// The Gen B name of the canon race view model (notes/design.md §3).
typealias RaceViewModel = com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
