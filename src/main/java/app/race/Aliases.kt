package app.race

// The Gen B name of the canon sprint UI state (notes/design.md §1).
typealias SprintUiState = com.lannovo.biathlonheadcoach.ui.race.SprintUiState
