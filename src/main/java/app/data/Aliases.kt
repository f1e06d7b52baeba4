package app.data

// The Gen B names of the canon relations, enum and repository (notes/design.md §1, §2). The
// app/data class files stay out of the build.
typealias PersonTeam = com.lannovo.biathlonheadcoach.data.relations.PersonTeam
typealias RaceCompetitionSeason = com.lannovo.biathlonheadcoach.data.relations.RaceCompetitionSeason
typealias RaceHistoryItem = com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
typealias GameRepository = com.lannovo.biathlonheadcoach.data.DatabaseRepository
typealias CompetitionSeason = com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
typealias FeatureKey = com.lannovo.biathlonheadcoach.data.enums.Feature
