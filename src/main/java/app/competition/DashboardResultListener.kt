/*
 * Reacts to fragment results posted back to the dashboard, and listenType, fixed at construction,
 * picks one of three behaviours. Type 0 reloads details after a failed race. Type 1 resets
 * race-selection entries in the view model's SavedStateHandle and moves to the race summary
 * screens. Any other value treats the bundle as an ad outcome that updates dialog and loading
 * flags. The first two types clear their own result listener after running, so each registration
 * handles one result.
 */
package app.competition

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import p5.CrashLogger
import app.race2.AdsManager
import app.screen.ScreenType
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardResultListener(
    private val viewModel: TeamMembersViewModel,
    private val fragment: DashboardFragment,
    private val listenType: Int,
) : FragmentResultListener {

    /**
     * Defaults to listenType 1, the return-from-race handling.
     */
    constructor(fragment: DashboardFragment, viewModel: TeamMembersViewModel) : this(viewModel, fragment, 1)

    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (listenType) {
            0 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO){
                    // DetailsLoader is invoked as a function on the IO dispatcher; screenReady is
                    // reset on the calling thread without waiting for it to finish.
                    DetailsLoader(viewModel)()
                }
                fragment.screenReady = false
                val fm = fragment.requireActivity().supportFragmentManager
                fm.clearFragmentResultListener("raceFailed")
            }
            1 -> {
                fragment.screenReady = false
                Log.d("BHCLOG", "onReturnFromRace")
                // Read only for logging. A missing value logs as NONE, and both screen types are
                // overwritten right after regardless.
                val value = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")
                Log.d("BHCLOG", "saved current screen ${value ?: ScreenType.NONE}")
                viewModel.setCurrentScreenType(ScreenType.RACE_SUMMARY_ALL)
                viewModel.setNextScreenType(ScreenType.RACE_SUMMARY_TEAM)
                // All resets share one try, so an exception skips the remaining ones and is logged
                // and recorded, while the listener is still cleared afterwards.
                try {
                    viewModel.savedStateHandle.set(
                        "TEAM_MEMBERS_WOMEN_SELECTED",
                        emptyList<Pair<Int, Double>>()
                    )
                    viewModel.savedStateHandle.set(
                        "TEAM_MEMBERS_MEN_SELECTED",
                        emptyList<Pair<Int, Double>>()
                    )
                    viewModel.savedStateHandle.set(
                        "PRE_RACE_SHOOTING_PRIORITIES",
                        emptyMap<String, String>()
                    )
                    // drops the saved pre-race settings from every store of the handle
                    viewModel.savedStateHandle.remove<String>("PRE_RACE_SETTINGS")
                    // Clearing loadingRace is the last step, so it stays set if any earlier
                    // savedStateHandle write throws.
                    viewModel.loadingRace.update { false }
                    Log.d("BHCLOG", "After return race updates for dashboard")
                } catch (e: Exception) {
                    Log.d("BHCLOG", "After return race exception: ${e.message}")
                    CrashLogger.getInstance().recordException(e)
                }
                fragment.requireActivity().supportFragmentManager.clearFragmentResultListener("returnFromRace")
            }
            else -> {
                // The ad name is read from the bundle entry with the key bundleKey and may be
                // null.
                val adName = bundle.getString("bundleKey")
                // Removes every backlog entry equal to this name, not just the first, and swaps in
                // a new ArrayList; with a null name it removes null entries.
                AdsManager.backlog = ArrayList(AdsManager.backlog.filter { it != adName })
                Log.d("Yandex", "adLoadedResult with bundlekey $adName")
                if (adName != null) {
                    // Names not matched below change nothing beyond the backlog removal above.
                    when (adName) {
                        "nocoin" -> {
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            Toast.makeText(fragment.activity, fragment.getString(R.string.reward_failure), Toast.LENGTH_LONG).show()
                        }
                        "gotcoin" -> {
                            // Only this case and halavaad call onRewardDismissed, and this case
                            // resets no dialog or loading flags itself.
                            viewModel.onRewardDismissed()
                            Log.d("BMIII", "got rewards")
                        }
                        "coinshown" -> {
                            Log.d("BMII", "Coin shown")
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            viewModel.adsFailedDialogVisible.update { false }
                            viewModel.halavaDialogVisible.update { false }
                            // The no-ads state is reset.
                            viewModel.savedStateHandle.set("LAST_NOADS_TIME", 0L)
                            viewModel.savedStateHandle.set("ADS_AVAILABLE", true)
                        }
                        "nocoinad" -> {
                            Log.d("Yandex", "nocoinad catched")
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            Toast.makeText(fragment.activity, fragment.getString(R.string.reward_failure), Toast.LENGTH_LONG).show()
                            // Unlike "nocoin", this also sets adsFailedDialogVisible.
                            viewModel.adsFailedDialogVisible.update { true }
                        }
                        "halavaad" -> {
                            Log.d("Yandex", "halavaad catched")
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            viewModel.halavaDialogVisible.update { true }
                            viewModel.onRewardDismissed()
                        }
                        "rewardTimeout" -> {
                            // Same flag resets as nocoin, but with a different toast text.
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            Log.d("BMII", "Could not receive Ad reward, please, try again")
                            Toast.makeText(fragment.activity, fragment.getString(R.string.hala_vaa), Toast.LENGTH_LONG).show()
                        }
                        "notconsent" -> {
                            viewModel.dialogVisible.update { false }
                            viewModel.rewardedAdLoading.update { false }
                            // Consent refusal hides the loading dialog and asks the view model to
                            // show the not-consent dialog instead of a toast.
                            viewModel.setNotConsentDialogVisible(true)
                        }
                    }
                }
            }
        }
    }
}
