package app.types

// The Gen B names of the canon enums (notes/design.md §1).
typealias Gender = com.lannovo.biathlonheadcoach.data.enums.TeamSex
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
typealias RaceType = com.lannovo.biathlonheadcoach.data.enums.RaceType
