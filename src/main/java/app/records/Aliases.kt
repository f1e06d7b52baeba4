package app.records

// The competition the dashboard screens pass around: the canon competition with its season.
typealias CompetitionInfo = com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
