/*
 * Emits every list from the repository's under-age flow, using an age limit of 23 when the
 * season's rules exceed 1 and 25 otherwise, including a null season.
 */
package app.competition

import app.model.Season
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<List<Int>>.emitPersonsUnderAge(viewModel: CompetitionViewModel, dbComp: Season?) {
    val dao = viewModel.repository
    // Rule sets above 1 use the lower age limit.
    val maxAge = if ((dbComp?.rules ?: 0) > 1) 23 else 25
    emitAll(
        dao.getAllUnder25Flow(
            ageLimit = maxAge,
            seasonAdd = 0
        )
    )
}
