package app.competition

import app.dao.DatabaseDispatchAction
import app.dao.IntStatementCallable
import app.dao.SetFlagTask
import app.dao.StringStatementCallable
import app.model.SeasonTeam
import enums.ScreenType

internal suspend fun CompetitionViewModel.initCurrentCountry(
    countryId: Int,
    skipFlag: Boolean
) {
    val dao = this.repository.dao
    this.savedState.set<Int>(
        "CURRENT_COUNTRY",
        countryId
    )
    callInTransactionSuspend(
        dao.database,
        IntStatementCallable(dao, countryId, 1)
    )
    val currentSeason = dao.getCurrentSeason()
    // With no current season stored, season 1 is used.
    val seasonNum = currentSeason ?: 1
    val member = SeasonTeam(
        seasonNum,
        countryId
    )
    this.repository.saveStartList(
        member
    )
    // Only in the first season; the stored flag is the inverse of skipFlag.
    if (seasonNum == 1) {
        callInTransactionSuspend(
            dao.database,
            SetFlagTask(
                0,
                dao,
                !skipFlag
            )
        )
    }
    callInTransactionSuspend(
        dao.database,
        StringStatementCallable(
            dao,
            "",
            11
        )
    )
    callInTransactionSuspend(
        dao.database,
        DatabaseDispatchAction(
            dao,
            0
        )
    )
    // The women's members screen is shown first, and the men's screen is queued next.
    this.setCurrentScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
    this.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_MEN)
    // The dialog is closed only after all transactions have completed.
    this.dialogVisible.value = false
}
