package app.competition

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.common.FeatureKey
import app.common.Gender
import app.common.RaceType
import app.dao.DatabaseLevelAction
import app.dao.RoomQueryCallable2
import app.data.PersonTeam
import app.model.Season
import app.race2.RaceCalculator

class SeasonStatsLoader(private val viewModel: CompetitionViewModel) {
    suspend fun load() {
        val dao = viewModel.repository.dao
        var idx = 1
        // Runs once per season number, 1 through 30 inclusive.
        while (idx < 31) {
            val seasonQuery = RoomSQLiteQuery.acquire(
                "select * from season order by id desc limit 1",
                0,
            )
            val seasonCallable = RoomQueryCallable2(dao, seasonQuery, 11)
            val cancellationSignal = CancellationSignal()
            var season = CoroutinesRoom.execute(dao.database, false, cancellationSignal, seasonCallable) as Season
            // The cache is cleared only when this season number is above the id of the newest
            // season row.
            if (idx > season.id) {
                viewModel.repository.clearCache()
            }
            // The season must return at least one competition; with none, the outer maxOf below
            // throws NoSuchElementException.
            val competitions = viewModel.repository.getCompetitionsBySeason(
                idx,
            )
            // Highest race id over all competitions of the season; every competition must have races
            var maxRaceId =
                competitions
                    .maxOf { competition -> competition.races.maxOf { it.id } }
            // The transaction runs before both state updates, so they see its result.
            val transactionAction = DatabaseLevelAction(maxRaceId, dao, true)
            dao.database.withTransaction(transactionAction)
            viewModel.repository.updateRaceStateC(maxRaceId)
            viewModel.repository.updateRaceStateB(idx)
            val women = dao.getActivePersonsBySex(Gender.WOMEN)
            logStats("Women", 4, idx, women)
            val men = dao.getActivePersonsBySex(Gender.MEN)
            logStats("Men", 5, idx, men)
            idx++
        }
        viewModel.repository.clearCache()
        viewModel.repository.updateRaceStateB(16)
    }

    private fun logStats(
        label: String?,
        competitionId: Int,
        season: Int,
        persons: List<PersonTeam>,
    ) {
        val pe = RaceCalculator.assignRanks(persons, RaceType.SPRINT, emptyMap(), true)
        // Women are ordered with comparator id 4, men with id 5.
        val sorted = pe.entries.sortedWith(CompetitionPersonRow.SortComparator(competitionId))
        // At least 30 ranked persons are required; with fewer, subList throws
        // IndexOutOfBoundsException.
        val team = sorted.map { teamMember -> teamMember.key }.subList(0, 30)
        Log.d(
            "BHCTEST",
            label +
                ", Season " +
                season +
                ": " +
                "Age: " + this.averageFeature(team, FeatureKey.AGE) +
                ", Prone: " +
                this.averageFeature(team, FeatureKey.SHOOTING_PRONE) +
                ", Stand: " +
                this.averageFeature(team, FeatureKey.SHOOTING_STAND) +
                ", Speed: " +
                this.averageFeature(team, FeatureKey.SPEED) +
                ", Stamina: " +
                this.averageFeature(team, FeatureKey.STAMINA),
        )
    }

    /**
     * A person without the feature counts as 0.0 but still adds to the divisor. Values 20, 30 and
     * one missing give 50 / 3 ≈ 16.67. An empty list gives NaN.
     */
    private fun averageFeature(
        persons: List<PersonTeam>,
        feature: FeatureKey,
    ): Double =
        persons.sumOf { personTeam ->
            val personFeature = personTeam.features.firstOrNull { it.key == feature }
            personFeature?.value ?: 0.0
        } / persons.size
}
