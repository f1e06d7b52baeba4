/*
 * Saves the chosen country in the saved state and the repository, and adds it as a team for the
 * current season. It then sets the women's preseason screen as current, with the men's as next,
 * and hides the dialog.
 */
package app.competition

import app.model.SeasonTeam
import enums.ScreenType

internal suspend fun CompetitionViewModel.initCurrentCountry(
    countryId: Int,
    skipFlag: Boolean
) {
    this.savedStateHandle.set<Int>(
        "CURRENT_COUNTRY",
        countryId
    )
    this.repository.setTeamCountry(
        countryId
    )
    val currentSeason = this.repository.getCurrentSeason()?.id
    // Season 1 is used when there is no current season.
    val seasonNum = currentSeason ?: 1
    val member = SeasonTeam(
        seasonNum,
        countryId
    )
    this.repository.insertTeamForSeason(
        member
    )
    this.setCurrentScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
    this.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_MEN)
    this.dialogVisible.value = false
}
