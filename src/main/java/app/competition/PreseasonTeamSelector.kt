/*
 * Moves the competition flow on to the preseason team-member screens, after optionally starting a
 * member check for the previous season. The women's path shows SELECT_TEAM and queues the women's
 * members screen. The men's path first saves the start-list team for the current season and then
 * switches screens. The dialog is hidden at the end in both cases.
 */
package app.competition

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.model.SeasonTeam
import app.navigation.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreseasonTeamSelector(private val owner: CompetitionViewModel, private val isWomen: Boolean) {
    suspend operator fun invoke() {
        val teamIdFromStartList = owner.repository.dao.getStartListTeamId()
        // A missing current season id falls back to 1, and the men's save uses that fallback too.
        val seasonId = owner.repository.dao.getCurrentSeasonId() ?: 1
        if (teamIdFromStartList != null) {
            val prevSeason = owner.repository.dao.getPreviousSeasonIds(seasonId).firstOrNull()
            Log.d("BMCERR", "PrevSeason: $prevSeason, $seasonId")
            // SprintMembersJob runs in its own IO coroutine on the view model scope, so invoke
            // does not wait for it and may return before the check ends.
            prevSeason?.let {
                //check members
                owner.viewModelScope.launch(Dispatchers.IO) {
                    SprintMembersJob(owner, it, teamIdFromStartList).invoke()
                }
            }
        }


        if (isWomen) {
            owner.setCurrentScreenType(ScreenType.SELECT_TEAM)
            owner.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
        }
        else {
            teamIdFromStartList?.let { teamId ->
                owner.repository.saveStartList(SeasonTeam(seasonId, teamId))
            }
            owner.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_MEN)
            owner.setCurrentScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
        }
        owner.dialogVisible.value = false
    }
}
