package app.enums

// The Gen B names of the canon enums (notes/design.md §1).
typealias FeatureKey = com.lannovo.biathlonheadcoach.data.enums.Feature
typealias Gender = com.lannovo.biathlonheadcoach.data.enums.TeamSex
typealias RaceType = com.lannovo.biathlonheadcoach.data.enums.RaceType
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
