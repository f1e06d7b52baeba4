/*
 * Maps a numeric action id to one dashboard event on TeamMembersViewModel, so one no-argument
 * callback type can serve many buttons and dialogs. Most ids only flip a visibility flow or call a
 * setter. Ids 4 to 7 also start coroutines in viewModelScope, with 6 and 7 running on
 * Dispatchers.IO.
 */
package app.competition

import androidx.lifecycle.viewModelScope
import app.data.ScreenType
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// No-argument dashboard handler; actionId selects which view model action runs.
internal class DashboardAction(
    private val viewModel: TeamMembersViewModel,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> viewModel.setTrainingLoading(false)
            1 -> {
                viewModel.wrongDbMessageVisible.update { false }
            }
            2 -> viewModel.adsFailedDialogVisible.update { false }
            3 -> {
                viewModel.halavaDialogVisible.update { false }
            }
            4 -> {
                viewModel.dialogVisible.update { true }
                // The dialog flag is raised before the launch so it shows while
                // trainingAmountsDispatch runs; this branch never lowers it.
                viewModel.viewModelScope.launch {
                    trainingAmountsDispatch(viewModel)
                }
            }
            5 -> {
                viewModel.dialogVisible.update { true }
                // NEXT_SCREEN_TYPE is read here, before setNextScreenType below replaces it; when
                // resolveScreenType returns null the next screen becomes COMPETITION_DETAILS.
                val nextScreenType = viewModel.savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE
                val resolvedNextScreenType = viewModel.resolveScreenType(nextScreenType) ?: ScreenType.COMPETITION_DETAILS

                viewModel.viewModelScope.launch {
                    loadScreenOnLaunch(viewModel)
                }

                // The current screen becomes COMPETITION_DETAILS as resolved, or
                // TEAM_MEMBERS_SELECTION when resolveScreenType returns null.
                viewModel.setCurrentScreenType(viewModel.resolveScreenType(ScreenType.COMPETITION_DETAILS) ?: ScreenType.TEAM_MEMBERS_SELECTION)
                viewModel.setNextScreenType(resolvedNextScreenType)
            }
            6 -> {
                viewModel.whatsNewVisible.update { false }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    fetchByKeyJob(viewModel)
                }
            }
            7 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadNextRace(viewModel)
                }
            }
            8 -> viewModel.raceFailedDialogVisible.update { false }
            9 -> viewModel.dbUpgradeErrorMessage.update { "" }
            10 -> viewModel.setNotConsentDialogVisible(false)
            else -> {
                viewModel.setNotConsentDialogVisible(false)
                // Reached for 11 and every other unmatched id, negative ones included; when
                // appConsent is null the safe call does nothing and only the dialog is hidden.
                Utils.appConsent?.tryToDisplayNotice(true)
            }
        }
    }
}
