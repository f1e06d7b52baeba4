package results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader

/**
 * The pieces of LazyListBuilder's last-events list that take no arguments.
 */
object LastEventsParts {
    /** The list's title row. */
    val header: @Composable LazyItemScope.() -> Unit = { PrimaryHeader({ "Last events" }) }
}
