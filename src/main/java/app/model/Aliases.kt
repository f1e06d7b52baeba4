package app.model

// The Gen B names of the canon classes (notes/design.md §1): Kotlin callers that import them reach
// the Gen A entities and enums. The app/model class files stay out of the build.
typealias Race = com.lannovo.biathlonheadcoach.data.entity.Race
typealias Season = com.lannovo.biathlonheadcoach.data.entity.Season
typealias SeasonTeam = com.lannovo.biathlonheadcoach.data.entity.SeasonTeam
typealias FeatureKey = com.lannovo.biathlonheadcoach.data.enums.Feature
typealias RaceType = com.lannovo.biathlonheadcoach.data.enums.RaceType
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
typealias Gender = com.lannovo.biathlonheadcoach.data.enums.TeamSex
typealias GameMode = com.lannovo.biathlonheadcoach.data.enums.GameSaveMode
typealias CompetitionInfo = com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
typealias Country = com.lannovo.biathlonheadcoach.data.entity.Country
