/*
 * Builds and handles the dashboard's options menu. onCreateMenu inflates it, onPrepareMenu sets
 * item visibility from the consent and age flags held in Utils, and onMenuItemSelected routes each
 * item to an external web page, a consent notice, a view-model flag or a navigation action. The
 * save, load, screen-state and season-stats actions run as coroutines in the view model's scope,
 * so they continue after the menu callback returns.
 */
package app.competition

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lannovo.biathlonheadcoach.utils.Utils
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardMenuProvider(
    private val fragment: DashboardFragment,
    private val viewModel: TeamMembersViewModel
) : MenuProvider {

    override fun onMenuClosed(menu: Menu) {

    }

    override fun onPrepareMenu(menu: Menu) {
        // findItem is not null-checked, so every id used in this method must exist in the inflated
        // menu resource, or setVisible throws.
        val legalItem = menu.findItem(R.id.legal_info)
        // The item is visible only when a consent object exists, reports GDPR applicability, and
        // neither the lower-cased device nor the model string equals the excluded name; a null
        // appConsent hides it.
        legalItem.setVisible(
            (Utils.appConsent?.isSubjectToGDPR() ?: false) &&
                    (Build.DEVICE.toLowerCasePreservingASCIIRules() != "nexus 5x" && Build.MODEL.toLowerCasePreservingASCIIRules() != "nexus 5x")
        )
        // Shown only when Utils.hasAge is exactly false; a null value hides it.
        menu.findItem(R.id.coin_reward).setVisible(Utils.hasAge == false)
        Log.d("BMCI", "GET hasAge = ${Utils.hasAge}")
        // Season stats is hidden on every prepare, so its handler below runs only if something
        // else shows the item.
        menu.findItem(R.id.season_stats).setVisible(false)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Cases that return true end handling here. legal_info, and select_team when the current
        // destination is not the dashboard, fall through to the final return true, so every listed
        // id counts as consumed.
        when (menuItem.itemId) {
            R.id.discord -> {
                fragment.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://discord.gg/example")))
                return true
            }
            R.id.wiki -> {
                fragment.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://gamestudio.example/docs/")))
                return true
            }
            R.id.legal_info -> {
                Utils.appConsent?.tryToDisplayNotice(true)
            }
            R.id.coin_reward -> {
                viewModel.setAgeDialogShown(true)
                return true
            }
            R.id.save_game -> {
                // launch returns at once, and the save finishes asynchronously in the view model's
                // scope.
                viewModel.viewModelScope.launch {
                    saveGameAction(viewModel)
                }
                return true
            }
            R.id.load_game -> {
                viewModel.viewModelScope.launch{
                    LoadGameState(viewModel).load()
                }
                return true
            }
            R.id.screenstate_loader -> {
                viewModel.viewModelScope.launch {
                    ScreenStateLoader(viewModel).load()
                }
                return true
            }
            R.id.select_team -> {
               val dest = fragment.findNavController().currentDestination
                if (dest?.id == R.id.dashboardFragment) {
                    fragment.findNavController().navigate(R.id.action_dashboardFragment_to_racePagerFragment)
                    return true
                }
            }
            R.id.season_stats -> {
                fragment.requireActivity()
                // Unlike the other launches, this loader runs on the IO dispatcher.
                viewModel.viewModelScope.launch(Dispatchers.IO){
                    SeasonStatsLoader(viewModel).load()
                }
                return true
            }
            else -> return false
        }
        return true
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.dashboard_menu, menu)

    }
}
