package app.race

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.race2.AdsManager as RaceGlobals
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The kind depends only on argument order: (fragment, viewModel) gives 1, which handles race
 * params; (viewModel, fragment) gives 0, which handles ad results.
 */
class RaceResultListener private constructor(
    private val kind: Int,
    private val fragment: RaceFragment,
    private val raceViewModel: RaceViewModel
) : FragmentResultListener {
    constructor(
        fragment: RaceFragment,
        raceViewModel: RaceViewModel
    ) : this(1, fragment, raceViewModel)

    constructor(
        raceViewModel: RaceViewModel,
        fragment: RaceFragment
    ) : this(0, fragment, raceViewModel)

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val key = bundle.getString("bundleKey")
                // Every entry equal to key is removed, even when key is null, and the shared list
                // is replaced rather than edited.
                RaceGlobals.backlog = ArrayList(RaceGlobals.backlog.filter { it != key })
                Log.d("Yandex", "received adLoadedResultForRace $key")
                if (key != null) {
                    when (key) {
                        "finish", "finish_no" -> {
                            // resetLoadState stores the race's results and then returns to the
                            // dashboard.
                            fragment.resetLoadState(raceViewModel)
                        }
                        "start", "start_no" ->
                            raceViewModel.onGotoRace()
                        "no_internet" -> {
                            raceViewModel.get_isLoading().update { false }
                            raceViewModel.onNoAvailableIntAds()
                            // The +0.5 keeps the divisor positive, so zero attempts gives 0.
                            // Example: 1 retry and 2 attempts give 1 / 2.5 = 0.4, which resets; 2
                            // and 2 give 0.8, which asks for the ad again.
                            val chance = RaceGlobals.retries * 1.0 / (RaceGlobals.attempts + 0.5)
                            if (chance < 0.5) {
                                fragment.resetLoadState(raceViewModel)
                            } else {
                                fragment.requireActivity().supportFragmentManager
                                    .setFragmentResult("loadAd", bundleOf("adKey" to "Finish"))
                            }
                        }
                    }
                }
                // This runs after the when above, so the "_no" keys get their start or finish
                // handling plus this timestamp.
                val noIntAdsShownKeys = listOf("start_no", "finish_no")
                if (key in noIntAdsShownKeys) {
                    // The time is kept in the saved state, so it outlives process recreation, and
                    // stored with the same value.
                    raceViewModel.onNoAvailableIntAds()
                }
            }
            else -> {
                val raceParam = bundle.getString("raceParam")
                val skipLoadRace = bundle.getBoolean("skipRace")
                // Pending keys are dropped whatever raceParam holds.
                RaceGlobals.backlog.clear()
                when (raceParam) {
                    "start" -> {
                        if (skipLoadRace) {
                            // Only when the race load is skipped is an interstitial prepared
                            // before the scores load.
                            fragment.requireActivity()
                                .supportFragmentManager
                                .setFragmentResult("prepareAd", bundleOf("adType" to "Inter"))
                        }
                        raceViewModel.launchRunPreparation(skipLoadRace)
                    }
                    "restore" -> {
                        // restoreRace blocks the thread delivering the result until its check
                        // returns; a race still held by the view model runs on.
                        raceViewModel.restoreRace()
                    }
                    else -> when {
                        // Any other raceParam, null included, shows the race unless its UI is
                        // running.
                        raceViewModel.isRaceUiProcessing() -> Unit
                        else -> raceViewModel.onGotoRace()
                    }
                }
                fragment.requireActivity().supportFragmentManager
                    .clearFragmentResult("runRaceFragment")
            }
        }
    }
}
