/*
 * Adapts a six-argument selection callback to a plain id callback. invoke ignores every argument
 * except the selection and passes its person's id to onItemClick.
 */
package app.ui

import app.data.PersonTeam
import app.data.FeatureKey

class ItemSelectHandler(
     val onItemClick: (Int) -> Unit
) : Function6<PersonTeam, Double?, Double, Map<Int, Int>, List<Pair<Int, Int>>, FeatureKey, Unit> {

     override fun invoke(
        sel: PersonTeam,
        x: Double?,
        y: Double,
        points: Map<Int, Int>,
        podium: List<Pair<Int, Int>>,
        key: FeatureKey
    ) {

        val personId = sel.person.id
        onItemClick(personId)
    }

}
