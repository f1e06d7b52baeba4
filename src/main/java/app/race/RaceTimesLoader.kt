/*
 * Loads race-table rows recorded up to the view model's current time and stores them on the view
 * model. It then walks the race parts in sorted order to choose which stage to show. Last, it
 * publishes that stage's rows with one row per runner per part, sets the selected tab to the
 * stage, and resets the lap count to 1.
 */
package app.race

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.BaseDao
import app.dao.QueryCallable
import app.data.RaceTablesPerson
import app.model.RacePart
import kotlinx.coroutines.flow.update

suspend fun loadRaceTimes(viewModel: RaceViewModel) {
    // Without a current race the function returns before running any query or changing any state.
    val currentRace = viewModel.currentRace ?: return
    val currentTime = viewModel.currentTime
    val query = RoomSQLiteQuery.acquire(
        "SELECT distinct rt.race_part_id, rt.running_person_id, rt.person_time, rt.shooting_errors, rt.shooting_adds, rt.race_time, p.name as person_name, c.short_name as country_short_name  from race_tables rt left join running_person rp on rp.id = rt.running_person_id left join person p on rp.person_id = p.id left join team t on p.team_id = t.id left join country c on t.country_id = c.id where rt.race_time <= ? order by rt.person_time asc",
        1
    )
    // Binds the current time to the single placeholder, so only rows with race_time at or below it
    // come back.
    query.bindDouble(
        1,
        currentTime
    )
    val raceTables = CancellationSignal()
    val callable = QueryCallable(viewModel.repository.db, query, 10)
    val db: BaseDao = viewModel.repository.db!!
    val database = db.database
    // Runs the callable through Room with inTransaction set to true. The cancellation signal lets
    // Room cancel the query if the coroutine is cancelled.
    val executeUseCaseDependencies = CoroutinesRoom.execute(
        database,
        true,
        raceTables,
        callable
    ) as List<RaceTablesPerson>
    // The whole list is replaced before the stage filter below reads it.
    viewModel.raceEvents = executeUseCaseDependencies
    var lastStageWithEvents: Int = 0
    var stageEvents: List<RaceTablesPerson> = emptyList()

    val teams = viewModel.teamsFlow.value
    val sortedParts = teams.sortedWith(
        ElapsedComparator(
            4
        )
    )
    // Walk the stages in order until one has more than 20 recorded times
    for (part in sortedParts) {
        val stage = part.stage
        lastStageWithEvents = stage

        // Finds each row's part by a linear search of the current race's parts. Rows whose part is
        // not in the race are dropped.
        val events = viewModel.raceEvents.filter { e ->
            val racePart = currentRace.getRaceParts()
                .firstOrNull { it.id == e.racePartId }
            racePart != null && racePart.stage == stage
        }

        stageEvents = events
        // Example: with 12 rows at stage 1 and 25 at stage 2, the loop stops at stage 2. If no
        // stage has more than 20, the last stage walked and its rows remain.
        if (events.size > 20) {
            break
        }
    }

    // This holds when the loop never ran or the last stage walked was 0. With no parts,
    // minByOrNull returns null and the tab stays 0.
    if (lastStageWithEvents == 0) {
        val firstStagePart = teams.minByOrNull { team: RacePart -> team.stage }
        if (firstStagePart != null) {
            lastStageWithEvents = firstStagePart.stage
        }
    }

    // distinctBy keeps the first row for each part-and-runner key. Because the query sorts by
    // person_time ascending and filtering keeps that order, the kept row has the lowest time.
    viewModel.eventListLive.i(
        stageEvents.distinctBy { "${it.racePartId} ${it.runningPersonId}" }
    )

    viewModel.selectedTab.update { lastStageWithEvents }

    viewModel.lapCountFlow.update { 1 }
}
