package app.bindings

import app.competition.TeamMembersViewModel
import app.competition.closePersonCard
import app.competition.onCompetitionSummaryNext
import app.competition.onCompetitionSummaryTeamNext
import app.competition.onGenerateDbReturned
import app.competition.onRaceSummaryAllNext
import app.competition.onRaceSummaryTeamNext
import app.competition.onSeasonSummaryNext
import app.competition.onShowCupStat
import app.competition.onWarnedScreenNext
import app.competition.returnToPreviousScreen

/**
 * No-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * DashboardActionRef. The summaries', the season summary's, the warned persons', the person card's,
 * the game slots' and the custom database's kinds run; the others belong to screens that later issues join.
 */
class ViewModelActionFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            12 -> viewModel.onCompetitionSummaryNext()
            13 -> viewModel.onCompetitionSummaryTeamNext()
            15 -> viewModel.onSeasonSummaryNext()
            16 -> viewModel.onWarnedScreenNext()
            14, 22 -> viewModel.closePersonCard()
            23 -> viewModel.onShowCupStat()
            26 -> viewModel.onRaceSummaryAllNext()
            27 -> viewModel.onRaceSummaryTeamNext()
            // The game slots' custom database button, their cancel and the custom database's back.
            17, 20, 24 -> viewModel.onGenerateCustomDb()
            11, 18, 21 -> viewModel.returnToPreviousScreen()
            19 -> viewModel.onGenerateDbReturned()
            else -> TODO("later issues: the action of kind $kind that DashboardActionRef.nameOf names (${viewModel.javaClass.simpleName})")
        }
    }
}
