package enums

// The Gen B name of the canon screen enum (notes/design.md §1).
typealias ScreenType = com.lannovo.biathlonheadcoach.data.enums.DashScreenType
