/*
 * A single function-reference class that carries many zero-argument actions and chooses one by
 * switchId when invoked. Some actions post fragment results and pop navigation, others forward one
 * call to RaceViewModel or RaceStatsViewModel, and the last ones test which thread is running. The
 * secondary constructor builds the owner, name and signature metadata from switchId through the
 * companion helpers. For ids 3 to 19 that metadata names the method the branch calls. Every other
 * id gets the helpers' fallback values.
 */
package app.race

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.people.RaceStatsViewModel
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.stats.StatisticsFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * switchId is fixed at construction and picks the branch in invoke, so one class serves every
 * action. Arity is 0 because no branch takes an argument.
 */
class RaceCommandRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(
    arity, receiver, owner, name, signature, flags
), Function0<Any?> {
    /**
     * Each branch casts receiver to the type it expects, so a receiver of the wrong type for the
     * id throws ClassCastException. Branches that act return Unit. Ids 20, 21 and any id above
     * that return a Boolean.
     */
    override fun invoke(): Any? {
        when (switchId) {
            // Asks the host activity's fragment manager to deliver a "prepareAd" result with
            // adType "Inter" to whatever listener is registered for that key.
            0 -> {
                (receiver as RaceFragment).requireActivity().supportFragmentManager
                    .setFragmentResult("prepareAd", bundleOf("adType" to "Inter"))
                return Unit
            }
            1 -> {
                val fragment = receiver as RaceFragment
                // Going through the fragment's own ViewModelStore returns the RaceViewModel the
                // fragment already holds, or creates one with the default factory.
                val viewModel = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[RaceViewModel::class]
                // Runs on the IO dispatcher in viewModelScope and is not awaited, so the
                // navigation below goes ahead before markRaceFailed finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.markRaceFailed() }
                // Checks the current destination first, so l() and the result are only issued
                // while the race destination is still shown. A repeated invoke after leaving that
                // destination does nothing more.
                val destination = fragment.findNavController().currentDestination
                // 2131362823: the race screen destination
                if (destination != null && destination.id == 2131362823) {
                    fragment.findNavController().l()
                    // The result carries the screen name and the failure flag, and goes to a
                    // listener on the activity's fragment manager under the "raceFailed" key.
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "raceFailed",
                        bundleOf("currentScreen" to "COMPETITION_DETAILS", "raceFailed" to true)
                    )
                }
                return Unit
            }
            2 -> {
                (receiver as RaceViewModel).lapCountFlow.update { 3 }
                return Unit
            }
            3 -> {
                (receiver as RaceViewModel).onGotoNextTeamEvent()
                return Unit
            }
            // Ids 4, 5 and 8 make the same call. Only the id differs, and refName and refSignature
            // give all three identical metadata.
            4 -> {
                (receiver as RaceViewModel).closePersonCard()
                return Unit
            }
            5 -> {
                (receiver as RaceViewModel).closePersonCard()
                return Unit
            }
            6 -> {
                (receiver as RaceViewModel).onGotoStartList()
                return Unit
            }
            7 -> {
                (receiver as RaceViewModel).onGotoRace()
                return Unit
            }
            8 -> {
                (receiver as RaceViewModel).closePersonCard()
                return Unit
            }
            9 -> {
                (receiver as RaceViewModel).onCloseTeamCard()
                return Unit
            }
            // Ids 10 and 11 both open settings and fall to the helpers' fallback metadata, which
            // names onShowSettings.
            10 -> {
                (receiver as RaceViewModel).onShowSettings()
                return Unit
            }
            11 -> {
                (receiver as RaceViewModel).onShowSettings()
                return Unit
            }
            12 -> {
                // Follows the same guard as id 1 for the statistics destination, but posts no
                // result and touches no view model.
                val fragment = receiver as StatisticsFragment
                val destination = fragment.findNavController().currentDestination
                // 2131362826: the statistics screen destination
                if (destination != null && destination.id == 2131362826) {
                    fragment.findNavController().l()
                }
                return Unit
            }
            // Ids 13 through 19 expect a RaceStatsViewModel receiver, which matches the range
            // refOwner maps to that class.
            13 -> {
                (receiver as RaceStatsViewModel).closePersonCard()
                return Unit
            }
            14 -> {
                (receiver as RaceStatsViewModel).closeTeamCard()
                return Unit
            }
            15 -> {
                (receiver as RaceStatsViewModel).onShowCupStat()
                return Unit
            }
            16 -> {
                (receiver as RaceStatsViewModel).onShowCupStat()
                return Unit
            }
            17 -> {
                (receiver as RaceStatsViewModel).closePersonCard()
                return Unit
            }
            18 -> {
                (receiver as RaceStatsViewModel).closePersonCard()
                return Unit
            }
            19 -> {
                (receiver as RaceStatsViewModel).closeRaceHistory()
                return Unit
            }
            // Ids 20 and 21 check the current thread's name prefix. Any id above 21 instead
            // returns true whenever the calling thread is not the main looper's thread.
            20 -> {
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Background Thread #")
            }
            21 -> {
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Blocking Thread #")
            }
            else -> return !Looper.getMainLooper().isCurrentThread
        }
    }

    /**
     * These helpers derive the reflection metadata from switchId alone, so they must stay in step
     * with the branches in invoke.
     */
    companion object {
        /**
         * The range 13..19 maps to RaceStatsViewModel, for example refOwner(14). Every other id,
         * including 0, 1, 12 and 20, maps to RaceViewModel.
         */
        private fun refOwner(switchId: Int): Class<*> = when (switchId) {
            in 13..19 -> RaceStatsViewModel::class.java
            else -> RaceViewModel::class.java
        }
        /**
         * The ids left unlisted here (0–2, 10–12 and 20 upward) fall to onShowSettings.
         */
        private fun refName(switchId: Int): String = when (switchId) {
            3 -> "onGotoNextTeamEvent"
            4, 5, 8, 13, 17, 18 -> "closePersonCard"
            6 -> "onGotoStartList"
            7 -> "onGotoRace"
            9 -> "onCloseTeamCard"
            14 -> "closeTeamCard"
            15, 16 -> "onShowCupStat"
            19 -> "closeRaceHistory"
            else -> "onShowSettings"
        }
        /**
         * Each signature is the name from refName plus the JVM descriptor "()V", meaning no
         * parameters and a void return, so both tables must list the same ids.
         */
        private fun refSignature(switchId: Int): String = when (switchId) {
            3 -> "onGotoNextTeamEvent()V"
            4, 5, 8, 13, 17, 18 -> "closePersonCard()V"
            6 -> "onGotoStartList()V"
            7 -> "onGotoRace()V"
            9 -> "onCloseTeamCard()V"
            14 -> "closeTeamCard()V"
            15, 16 -> "onShowCupStat()V"
            19 -> "closeRaceHistory()V"
            else -> "onShowSettings()V"
        }
    }

    /**
     * Example: RaceCommandRef(vm, 9) yields owner RaceViewModel, name onCloseTeamCard, signature
     * onCloseTeamCard()V, with arity 0 and flags 0.
     */
    constructor(receiver: Any?, switchId: Int) : this(0, receiver,  refOwner(switchId), refName(switchId), refSignature(switchId), 0, switchId)
}
