package app.bindings

import app.competition.TeamMembersViewModel

/**
 * No-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * DashboardActionRef. Every such action belongs to a screen that later issues join, so none runs
 * yet.
 */
class ViewModelActionFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        TODO("later issues: TeamMembersViewModel.${nameOf(kind)} (${viewModel.javaClass.simpleName})")
    }

    private fun nameOf(kind: Int): String = when (kind) {
        12 -> "onCompetitionSummaryNext"
        13 -> "onCompetitionSummaryTeamNext"
        14 -> "closePersonCard"
        15 -> "onSeasonSummaryNext"
        16 -> "onWarnedScreenNext"
        17 -> "onGenerateCustomDb"
        18 -> "returnToPreviousScreen"
        19 -> "onGenerateDbReturned"
        20 -> "onGenerateCustomDb"
        21 -> "returnToPreviousScreen"
        22 -> "closePersonCard"
        23 -> "onShowCupStat"
        24 -> "onGenerateCustomDb"
        25 -> "closeTeamCard"
        26 -> "onRaceSummaryAllNext"
        27 -> "onRaceSummaryTeamNext"
        else -> "returnToPreviousScreen"
    }
}
