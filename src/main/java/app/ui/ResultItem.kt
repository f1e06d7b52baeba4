/*
 * Binds one lazy-list row to AppUtils.ResultRow. It derives the target, rank, place and default
 * values for the item at position, and wraps the caller's callbacks into the lambda shapes the row
 * expects. Each wrapper is remembered on the inputs it captures, so it is rebuilt only when those
 * inputs change.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ResultItem(
    val model: PersonTeam,
    val onItemClick: (Int) -> Unit,
    val weight: Double,
    val values: Map<Int, Double>,
    val items: List<Int>,
    val dataFormatter: FeatureKey,
    val style: Any,
    val compact: Boolean,
    val position: Int,
    val highlighted: Boolean,
    val rankList: List<Int>,
    val showRank: Boolean,
    val targets: Map<Int, Double>,
    val showDivider: Boolean,
    val labelProvider: (Map<Int, Double>) -> Unit,
    val iconProvider: (List<Int>) -> Unit,
    val headerContent: (Int, Int) -> Unit,
    val animated: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Adapts the one-argument click callback to a two-argument one by dropping the second
        // argument.
        val onClick = remember(onItemClick, weight, values, items, dataFormatter) {
            { index: Int, _: Int ->
                onItemClick(index)
            }
        }

        // target is null when values has no entry for position.
        val target = values[position]
        val rank = rankList.contains(position)
        // place is the 1-based index in rankList: position 7 in [3, 7] gives 2. When position is
        // absent, indexOf returns -1, so place is 0 and rank is false.
        val place = rankList.indexOf(position) + 1
        // A missing target falls back to 50.0.
        val withData = targets[position] ?: 50.0
        // Reports a new map equal to targets with one key set to the given value. The targets
        // field itself is left unchanged.
        val iconPropvider = remember(labelProvider, targets) {
            { key: Int, value: Double ->
                labelProvider(targets + (key to value))
            }
        }
        // Toggles membership: an id already in rankList is removed (first occurrence only),
        // otherwise it is appended. For example, [3, 7] with 7 gives [3], and with 5 gives [3, 7,
        // 5].
        val valueFormatter = remember(iconProvider, rankList) {
            { id: Int -> iconProvider(if (id in rankList) rankList - id else rankList + id) }
        }
        // Computes a signed sum where positive ids add values[item], negative ids subtract
        // values[-item], and missing entries count as 0. The sum is multiplied by weight and
        // truncated toward zero. Example: items [2, -5], values {2: 3.0, 5: 1.0}, weight 10 gives
        // (3 - 1) * 10 = 20.
        val segmentNameRenderer = remember(values, items, weight, headerContent) {
            { index: Int, _: Int ->
                headerContent(index, items.sumOf { item ->
                    if (item > 0) values[item] ?: 0.0 else -(values[-item] ?: 0.0)
                }.times(weight).toInt())
            }
        }
        AppUtils.ResultRow(
            model = model,
            onClick = onClick,
            modifier = style,
            compact = compact,
            target = target,
            highlighted = highlighted,
            rank = rank,
            place = place,
            showRank = showRank,
            withData = withData,
            showDivider = showDivider,
            iconProvider = iconPropvider,
            valueFormatter = valueFormatter,
            segmentName = segmentNameRenderer,
            withCompactTeamLayout = animated
        )
    }
}
