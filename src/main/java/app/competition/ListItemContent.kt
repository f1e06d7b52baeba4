/*
 * Renders one lazy-list row as a full-width column around AppUtils.ListItem, which receives the
 * title, subtitle, index, count and selection flag as remembered lambdas.
 */
package app.competition

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.coroutines.AppUtils

class ListItemContent(
    private val title: String,
    private val subtitle: String,
    private val index: Int,
    private val count: Int,
    private val selected: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) = composer.runComposable {
        // The group is skipped, keeping the last output, only when the changed mask ANDed with 17
        // equals 16 and the composer permits skipping; otherwise the row recomposes.
        if (changed and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
            ) {
                // Each data lambda is remembered with its value as key, so it is rebuilt only when
                // that value changes; the unkeyed empty lambdas are created once per item.
                AppUtils.ListItem(
                    remember(index) { { index } },
                    remember(title) { { title } },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember { {} },
                    remember(subtitle) { { subtitle } },
                    remember { {} },
                    remember(selected) { { selected } },
                    remember { {} },
                    remember(count) { { count } },
                    remember { {} },
                    null,
                    remember { {} },
                    null,
                    remember { {} },
                )
            }
        }
    }
}
