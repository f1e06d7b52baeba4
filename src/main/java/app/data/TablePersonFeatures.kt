/*
 * Room pairs each TablePerson with every RacePart whose order column equals that person's stage,
 * and collects those parts into features.
 */
package app.data

import androidx.room.Embedded
import androidx.room.Relation
import app.model.RacePart

data class TablePersonFeatures (
    @Embedded
    val person: TablePerson,
    @Relation(
        parentColumn = "stage",
        entity = RacePart::class,
        entityColumn = "order"
    )
    val features: List<*>
)
