package components

import androidx.compose.runtime.Composable
import app.race.sprintEventRow
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson

/**
 * One row of the race's last events (LazyListBuilder's list): the pair is the view model's
 * (place, finished runner), and a tap hands the runner to the (Int) -> Unit that click reads.
 * The builder's third reader, header, is not drawn here.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun LastEventRow(pair: Pair<Any?, Any?>, click: () -> Any?, header: () -> Any?) {
    sprintEventRow(pair.first as Int, pair.second as RaceTablesPerson, click() as (Int) -> Unit)
}
