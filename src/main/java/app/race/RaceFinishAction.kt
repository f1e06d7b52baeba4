/*
 * Runs one of two end-of-race steps, chosen by kind, and reports the outcome as fragment results
 * on the activity's supportFragmentManager. Kind 0 leaves the race screen and posts
 * "returnFromRace". Any other kind reads the view model's last failed interstitial time. It then
 * either starts an ad load through "loadAd" or, if a failure happened within the last minute,
 * posts "finish" under "adLoadedResultForRace" straight away.
 */
package app.race

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.race2.AdsManager as RaceGlobals
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
import java.util.Date
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

class RaceFinishAction(private val fragment: RaceFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The result is sent only after popping from raceFragment. Any exception ends the
            // action with nothing sent.
            0 -> {
                /** pop Race out from the back stack */
                try {
                    Log.d(
                        "BHCLOG",
                        "try to return to dash: ${fragment.findNavController().currentDestination?.id}"
                    )
                    // Checking the destination first means a repeated call does not pop some other
                    // screen off the back stack.
                    if (fragment.findNavController().currentDestination?.id == R.id.raceFragment) {
                        Log.d("BHCLOG", "popResult from Race: ${fragment.findNavController().popBackStack()}")
                        fragment.requireActivity().supportFragmentManager.setFragmentResult(
                            "returnFromRace", bundleOf()
                        )
                    }
                } catch (ex: Exception) {}
            }
            else -> {
                // The provider is built on the fragment's own store, so it returns the view model
                // instance the fragment already holds.
                val raceViewModel =
                    ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory,
                        fragment.defaultViewModelCreationExtras
                    ).get(RaceViewModel::class.java)
                // runBlocking holds the calling thread until the time is read; a missing value
                // counts as 0, so the load is attempted.
                val lastAdTime = runBlocking { raceViewModel.getLastFailedInterAds() ?: 0L }
                val currentTime = Date().time
                // For example, a failure at time T suppresses loading until T + 60000 ms, and at T
                // + 60001 a load is requested again.
                if (currentTime > lastAdTime + 60_000L) {
                    // The loading flag and the loading counter are set before the load
                    // request is posted.
                    raceViewModel.get_isLoading().update { true }
                    RaceGlobals.loadingSeconds.value = 0
                    fragment.requireActivity()
                        .supportFragmentManager
                        .setFragmentResult("loadAd", bundleOf("adKey" to "Finish"))
                } else {
                    Log.d("BMII", "Did not try to load Ads, just finish the race")
                    // The value "finish" is one that RaceResultListener's kind 0 branch passes to
                    // resetLoadState.
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "adLoadedResultForRace",
                        bundleOf("bundleKey" to "finish")
                    )
                }
            }
        }
    }
}
