package app.types

// Gen B names that the race-kotlin pieces use for canon enums (issue 14).
typealias PageType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
