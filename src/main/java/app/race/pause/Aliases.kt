package app.race.pause

// The Gen B name of the canon person card state (notes/design.md §1).
typealias PersonCardUiState = com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
