package race

// The Gen B name of the canon race view model (notes/design.md §3).
typealias RaceViewModel = com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
