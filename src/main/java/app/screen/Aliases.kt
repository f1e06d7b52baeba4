package app.screen

// The Gen B name of the canon screen enum (notes/design.md §1).
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType

// The help screens' index under the name HelpScreenSettingsSaver takes it by.
typealias CompetitionInfo = com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
