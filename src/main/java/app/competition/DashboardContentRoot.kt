package app.competition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment

/**
 * The dashboard fragment's content: the outer level of DashboardContent (the theme), which nests
 * its text-measure level and then GameScreen.
 */
@Composable
fun DashboardContent(viewModel: TeamMembersViewModel, fragment: DashboardFragment) {
    DashboardContent(viewModel, fragment, 2).invoke(currentComposer, 0)
}
