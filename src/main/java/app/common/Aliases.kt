package app.common

// The Gen B names under which SeasonStatsLoader imports the canon enums (notes/design.md §1).
typealias FeatureKey = com.lannovo.biathlonheadcoach.data.enums.Feature
typealias Gender = com.lannovo.biathlonheadcoach.data.enums.TeamSex
typealias RaceType = com.lannovo.biathlonheadcoach.data.enums.RaceType
