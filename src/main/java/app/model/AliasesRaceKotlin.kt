package app.model

// Gen B names that the race-kotlin pieces use for canon entities. The app/model class
// files stay out of the build.
typealias RaceUIEvent = com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent
