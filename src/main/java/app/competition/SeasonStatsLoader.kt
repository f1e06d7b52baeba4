package app.competition

import android.util.Log
import app.common.FeatureKey
import app.common.Gender
import app.common.RaceType
import app.data.PersonTeam
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.flow.first

class SeasonStatsLoader(private val viewModel: CompetitionViewModel) {
    suspend fun load() {
        var idx = 1
        // Runs once per season number, 1 through 30 inclusive.
        while (idx < 31) {
            // The newest season row; the v63 repository keeps no cache to clear when this season
            // number is above its id.
            var season = viewModel.repository.getAllSeasons().first().last()
            // The season must return at least one competition; with none, the outer maxOf below
            // throws NoSuchElementException.
            val competitions = viewModel.repository.getSeasonCompetitionsList(
                idx,
            )
            // Highest race id over all competitions of the season; every competition must have races
            var maxRaceId =
                competitions
                    .maxOf { competition -> competition.races.maxOf { it.id } }
            // The season's run up to maxRaceId (the Gen B DAO's updateForLevel and race states) has
            // no body in the tree and no v63 equivalent; the squads are logged as they stand.
            val women = viewModel.repository.getAllPersonsForSex(Gender.WOMEN)
            logStats("Women", 4, idx, women)
            val men = viewModel.repository.getAllPersonsForSex(Gender.MEN)
            logStats("Men", 5, idx, men)
            idx++
        }
    }

    private fun logStats(
        label: String?,
        competitionId: Int,
        season: Int,
        persons: List<PersonTeam>,
    ) {
        val pe = Utils.calculatePreRaceRanging(persons, RaceType.SPRINT, emptyMap())
        // Best rank first, for women (competitionId 4) and men (5) alike.
        val sorted = pe.entries.sortedBy { it.value }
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
            val personFeature = personTeam.person_features.firstOrNull { it.feature_id == feature }
            personFeature?.value ?: 0.0
        } / persons.size
}
