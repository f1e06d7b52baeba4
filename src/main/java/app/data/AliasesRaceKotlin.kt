package app.data

// Gen B names that the race-kotlin pieces use for canon relations. The app/data class
// files stay out of the build.
typealias RaceTablesPerson = com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
typealias NationsCupData = com.lannovo.biathlonheadcoach.data.relations.NationsCupData
