/*
 * Adds one lazy-list item per country to the given LazyListScope. Each item is rendered by
 * NationDao with the season index and row content, and is keyed by country id plus season index,
 * so the same country in two seasons gets two distinct keys.
 */
package app.competition

import app.model.Country
import app.race2.ViewUtils
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

class CountryListContent(val showAll: Boolean, val itemsProvider: () -> List<Country>, val seasonIndex: Int, val rowContent: LazyListScope.() -> Unit) :
    LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // itemsProvider is called once either way; when showAll is false, countries whose
        // shortName is "RUS" or "BLR" are dropped.
        val listItems = if (showAll) itemsProvider() else itemsProvider().filter {
            it.shortName != "RUS" && it.shortName != "BLR"
        }
        listItems.forEach {
            val key = ViewUtils.buildKey(it.id, "country", "...").append(seasonIndex).toString()
            lazyColumn.item(
                key = key, content = composableLambdaInstance(
                    35083375, true, NationDao(it, seasonIndex, rowContent)
                )
            )
        }
    }
}
