/*
 * Adds one lazy-list item per race to a LazyListScope. Each item has the content type "race" and a
 * key built from the race id and "race" by ViewUtils.appendInt. The index only picks the
 * composable lambda key and the variant number passed to ItemContentRenderer with the race and
 * callback.
 */
package app.competition

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.model.Race
import app.race2.ViewUtils

class RaceListBuilder(
    private val index: Int,
    private val races: List<Race>?,
    private val onRaceSelected: () -> Unit,
) {
    operator fun invoke(scope: LazyListScope) {
        when (index) {
            0 -> {
                val children = races
                // A null race list adds no items, and so does an empty one.
                if (children != null) {
                    for (child in children) {
                        // Keys come from race ids, so two races with the same id give duplicate
                        // keys, which lazy lists reject at runtime.
                        val key = ViewUtils.appendInt(child.id, "race")
                        scope.item(
                            key = key,
                            contentType = "race",
                            content = composableLambdaInstance(
                                key = 1003761631,
                                tracked = true,
                                block = ItemContentRenderer(child, onRaceSelected, 0)
                            )
                        )
                    }
                }
            }
            else -> {
                // Every index other than 0 lands here and renders with variant 1.
                val children2 = races
                if (children2 != null) {
                    for (child2 in children2) {
                        val key2 = ViewUtils.appendInt(child2.id, "race")
                        scope.item(
                            key = key2,
                            contentType = "race",
                            content = composableLambdaInstance(
                                key = -885554214,
                                tracked = true,
                                block = ItemContentRenderer(child2, onRaceSelected, 1)
                            )
                        )
                    }
                }
            }
        }
    }
}
