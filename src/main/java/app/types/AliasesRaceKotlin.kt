package app.types

// Gen B names that the race-kotlin pieces use for canon enums.
typealias PageType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
