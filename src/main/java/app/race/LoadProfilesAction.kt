/*
 * Builds a suspend block that loads the country-based profile for userId into the owner view
 * model's state flows. If there is no country, it only clears isLoading. Otherwise it collects
 * women and men of that country's team, reads the first season list, and sets the shared age flag
 * once. It then publishes hasAgeState and profileState and finally clears isLoading.
 */
package app.race

import app.model.Gender
import app.race.pause.TeamState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LoadProfilesAction(
    private val owner: RaceViewModel,
    private val userId: Int
) {

    /**
     * invoke does not run the load. It returns a block, so the caller must launch it in a
     * CoroutineScope.
     */
    operator fun invoke(): suspend CoroutineScope.() -> Unit = load@{
        val r = owner.repository
        val country = r.getCountry(userId)
        if (country == null) {
            owner.isLoading.update { false }
            return@load
        }
        // Each list keeps only athletes whose person's team id equals the country id.
        val wla = r.dao.getAthletesByGender(Gender.WOMEN).filter { it.person.team.id == country.id }
        val mla = r.dao.getAthletesByGender(Gender.MEN).filter { it.person.team.id == country.id }
        // first() suspends until the season flow emits once and then stops collecting.
        val sl = r.observeSeasons().first()
        Analytics.logValue("GET hasAge = ", "BMCI", Constants.sharedFlag)
        // The flag is computed once and then reused
        if (Constants.sharedFlag==null) {
            // A count of 0 stores false and any positive count stores true. Later invocations skip
            // this query because the flag is no longer null.
            Constants.sharedFlag = r.countAthletesWithAge()>0
            Analytics.logValue("set hasAge = ", "BMCI", Constants.sharedFlag)
        }
        owner.hasAgeState.update {
            Analytics.logValue("GET hasAge = ", "BMCI", Constants.sharedFlag)
            Constants.sharedFlag == true
        }

        // The repository reads run inside the update lambda, which MutableStateFlow.update may run
        // again if the value changes concurrently.
        owner.profileState.update {
            // A missing current season id falls back to 1, and so does a missing season record on
            // the next lines.
            val csId = r.dao.getCurrentSeasonId() ?: 1
            val cs = r.dao.getCurrentSeason(csId)
            val currentSeasonId = cs?.id?:1
            val tia = r.getTeamInfoByCountry(country.id)
            val pia = r.getPersonInfoByCountry(country.id)

            TeamState(country,wla,mla,tia, pia, sl,currentSeasonId)
        }
        // End loading for the initial profile load
        owner.isLoading.update { false }
    }
}
