package app.race

// Gen B names that the race-kotlin pieces use for canon classes.

// The competition entity that IndexAccessLambda indexes (notes/design.md §1).
typealias CompetitionEntity = com.lannovo.biathlonheadcoach.data.entity.Competition
