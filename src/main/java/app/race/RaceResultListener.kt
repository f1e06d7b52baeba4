package app.race

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.data.RaceGlobals
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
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
                RaceGlobals.backlog = RaceGlobals.backlog.filter { it != key }.toMutableList()
                Log.d("Yandex", "received adLoadedResultForRace $key")
                if (key != null) {
                    when (key) {
                        "finish", "finish_no" -> {
                            // Totals load in the background while the load state is reset at once,
                            // without waiting for them.
                            raceViewModel.viewModelScope.launch(Dispatchers.IO) {
                                raceViewModel.loadTotals()
                            }
                            fragment.resetLoadState(raceViewModel)
                        }
                        "start", "start_no" ->
                            raceViewModel.apply {
                                currentRace = null
                                raceIndex.update { 4 }
                            }
                        "no_internet" -> {
                            raceViewModel.isReady.update { false }
                            raceViewModel.isBusy.update { false }
                            raceViewModel.viewModelScope.launch(Dispatchers.IO) {
                                raceViewModel.resetTotals()
                            }
                            // The +0.5 keeps the divisor positive, so zero attempts gives 0.
                            // Example: 1 retry and 2 attempts give 1 / 2.5 = 0.4, which resets; 2
                            // and 2 give 0.8, which raises adFlow.
                            val chance = RaceGlobals.retries * 1.0 / (RaceGlobals.attempts + 0.5)
                            if (chance < 0.5) {
                                fragment.resetLoadState(raceViewModel)
                            } else {
                                raceViewModel.adFlow.update { true }
                            }
                        }
                    }
                }
                // This runs after the when above, so the "_no" keys get their start or finish
                // handling plus this timestamp.
                val noIntAdsShownKeys = listOf("start_no", "finish_no")
                if (key in noIntAdsShownKeys) {
                    val currentMillis = Date().time
                    // The time is kept in the saved state, so it outlives process recreation, and
                    // the purge gets the same value.
                    raceViewModel.savedStateHandle["LAST_NO_INT_ADS_TIME"] = currentMillis
                    raceViewModel.viewModelScope.launch(Dispatchers.IO) {
                        raceViewModel.startPurge(currentMillis)
                    }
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
                        raceViewModel.currentRace = null
                        raceViewModel.viewModelScope.launch {
                            raceViewModel.loadScores(skipLoadRace)
                        }
                    }
                    "restore" -> {
                        raceViewModel.currentRace = null
                        raceViewModel.raceStep = 0
                        raceViewModel.raceIndex.update { 0 }
                        // This blocks the thread delivering the result until runRace returns. If
                        // it returns false, a fresh race starts.
                        val raceRestored = runBlocking { raceViewModel.runRace() }
                        if (!raceRestored) {
                            // The race and the progress bar run as two independent coroutines.
                            raceViewModel.viewModelScope.launch(Dispatchers.Default) {
                                raceViewModel.startRace()
                            }
                            raceViewModel.viewModelScope.launch(Dispatchers.Default) {
                                raceViewModel.runStaticProgressBar()
                            }
                        }
                    }
                    else -> when {
                        // Any other raceParam, null included, moves to index 4 unless a race is
                        // running.
                        raceViewModel.isRunning -> Unit
                        else -> raceViewModel.raceIndex.update { 4 }
                    }
                }
                fragment.requireActivity().supportFragmentManager
                    .clearFragmentResult("runRaceFragment")
            }
        }
    }
}
