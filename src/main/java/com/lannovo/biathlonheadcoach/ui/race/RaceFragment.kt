/*
 * Plays the race screen's sound effects through a SoundPool, hosts its Compose content and links
 * fragment-result channels to the RaceViewModel. onCreateView gets the ViewModel, sets up the
 * Compose view and the result listeners, and builds a new pool. It then loads every sample and
 * keeps the returned sound IDs in fields, which the play methods choose from by race event.
 * getVolume turns the shared 0..100 volume into a per-sound level for each play. activeStreams
 * holds looping stadium streams by sound ID so they can be paused, resumed, re-leveled and
 * stopped. onPause stops and forgets those streams, and onDestroyView releases the pool and clears
 * the listeners that onCreateView registered.
 */
package com.lannovo.biathlonheadcoach.ui.race

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.databinding.FragmentRaceBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.race.RaceFinishAction
import app.race.RaceFragmentContent
import app.race.RaceResultListener
import app.race.SoundLoadListener

@AndroidEntryPoint(Fragment::class)
class RaceFragment : Hilt_RaceFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: FragmentRaceBinding? = null
    /**
     * Rebuilt in each onCreateView and released in onDestroyView; every use goes through a safe
     * call.
     */
    var soundPool: SoundPool? = null
    /**
     * Sound IDs stay 0 until onCreateView loads them, and a load falls back to -1 when there is no
     * pool.
     */
    var soundIdStart = 0
    var soundIdCheer = 0
    val loadPriority = 1
    /**
     * Master volume on a 0..100 scale, passed through getVolume for every stream.
     */
    var volume: Float = 70f
    /**
     * Fourth root of the race speed, set by onChangeSpeedSimulation; the default 1.0 gives
     * one-shot sounds a rate of 1.25.
     */
    var speedFactor: Double = 1.0

    val pendingStreams = mutableListOf<Any>()
    /**
     * Looping stadium streams, keyed by their Int sound ID, with the SoundPool stream ID as the
     * value; one-shot sounds are never added.
     */
    val activeStreams = mutableMapOf<Any, Number>()

    var soundIdMiss1 = 0
    var soundIdMiss2 = 0
    var soundIdMiss3 = 0
    var soundIdMiss4 = 0
    var soundIdStep1 = 0
    var soundIdStep2 = 0
    var soundIdStep3 = 0
    var soundIdStep4 = 0
    var soundIdStep5 = 0
    var soundIdCrowd1 = 0
    var soundIdCrowd2 = 0
    var soundIdCrowd3 = 0
    var soundIdCrowd4 = 0
    var soundIdCrowd5 = 0
    var soundIdCrowd6 = 0
    var soundIdWinA = 0
    var soundIdWinB = 0
    var soundIdFinishA = 0
    var soundIdFinishB = 0
    var soundIdWhistle = 0
    var soundIdBell = 0

    // Scales a 0..100 volume by a per-sound factor into SoundPool's 0..1 range.
    fun getVolume(baseVolume: Float, soundId: Int): Float {
        // The branches are tested in order, so if two IDs were equal (as when every load fell back
        // to -1) the first match wins; Crowd5 and Crowd6 are in no list and take the default 1.0.
        val volumeFactor = if (soundId == soundIdStart || soundId == soundIdWinA || soundId == soundIdWinB ||
            soundId == soundIdFinishA || soundId == soundIdFinishB) {
            0.3f
        } else if (soundId == soundIdMiss1 || soundId == soundIdMiss2 || soundId == soundIdMiss3 || soundId == soundIdMiss4) {
            0.9f
        } else if (soundId == soundIdStep1 || soundId == soundIdStep2 || soundId == soundIdStep3 || soundId == soundIdStep4 ||
            soundId == soundIdStep5 || soundId == soundIdCrowd1 || soundId == soundIdCrowd2 || soundId == soundIdCrowd3 ||
            soundId == soundIdCrowd4) {
            0.75f
        } else if (soundId == soundIdCheer || soundId == soundIdWhistle || soundId == soundIdBell) {
            1f
        } else {
            1f
        }
        // With the default volume 70, the start sound gives 70 * 0.3 / 100 = 0.21, a miss 70 * 0.9
        // / 100 = 0.63 and a step 0.525.
        val result = baseVolume * volumeFactor / 100.0f
        Log.d("SOUND VOLUME", baseVolume.toString() + " * " + volumeFactor.toString() + " = " + result)
        return result
    }

    fun resetLoadState(viewModel: RaceViewModel) {
        // The loading flag is lowered before the results are stored, so it reads false while
        // updateAfterFinishRace runs; once they are stored the dashboard comes back.
        viewModel.get_isLoading().update { false }

        val resetCallback = {
            onReturnToDashboard(null)
        }
        // updateAfterFinishRace runs in viewModelScope, so it is bound to the ViewModel rather
        // than the view; resetCallback leaves for the dashboard when it is called.
        viewModel.viewModelScope.launch {
            viewModel.updateAfterFinishRace(resetCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // ViewModelProvider(this) scopes the ViewModel to this fragment, so onPause and onResume
        // get the same instance.
        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)

        Log.d("BHCLOG", "onCreateView Race")

        val bindingForFragment = FragmentRaceBinding.inflate(inflater, container, false)
        binding = bindingForFragment

        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the view's life rather than the fragment's.
        bindingForFragment.composeRaceContent.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bindingForFragment.composeRaceContent.setContent {
            RaceFragmentContent(this@RaceFragment)
        }

        // Both listeners use the activity as lifecycle owner, so they outlive this view;
        // onDestroyView removes them by key so the next view can register again.
        requireActivity().supportFragmentManager.setFragmentResultListener("adLoadedResultForRace", requireActivity(), RaceResultListener(viewModel, this))

        // Consumes back presses while this fragment is shown.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }

        requireActivity().supportFragmentManager.setFragmentResultListener("runRaceFragment", requireActivity(), RaceResultListener(this, viewModel))

        Log.d("BHCLOG", "onCreateView before soundpool creation")

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        val soundPoolBuilder = SoundPool.Builder()
            .setMaxStreams(20)
            .setAudioAttributes(audioAttributes)

        soundPool = soundPoolBuilder.build()
        // Loading is asynchronous, and SoundLoadListener is told as each sample completes.
        soundPool?.setOnLoadCompleteListener(SoundLoadListener(this))

        // Each load call yields its own sound ID even for the same resource, so the step, crowd,
        // win and finish entries are separate samples that getVolume and activeStreams can tell
        // apart.
        soundIdStart = soundPool?.load(context, R.raw.start, loadPriority) ?: -1

        soundIdMiss1 = soundPool?.load(context, R.raw.miss3, loadPriority) ?: -1
        soundIdMiss2 = soundPool?.load(context, R.raw.miss4, loadPriority) ?: -1
        soundIdMiss3 = soundPool?.load(context, R.raw.miss3, loadPriority) ?: -1
        soundIdMiss4 = soundPool?.load(context, R.raw.miss4, loadPriority) ?: -1
        soundIdStep1 = soundPool?.load(context, R.raw.step, loadPriority) ?: -1
        soundIdStep2 = soundPool?.load(context, R.raw.step, loadPriority) ?: -1
        soundIdStep3 = soundPool?.load(context, R.raw.step, loadPriority) ?: -1
        soundIdStep4 = soundPool?.load(context, R.raw.step, loadPriority) ?: -1
        soundIdStep5 = soundPool?.load(context, R.raw.step, loadPriority) ?: -1

        soundIdCrowd1 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1
        soundIdCrowd2 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1
        soundIdCrowd3 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1
        soundIdCrowd4 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1
        soundIdCrowd5 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1
        soundIdCrowd6 = soundPool?.load(context, R.raw.crowd, loadPriority) ?: -1

        soundIdWinA = soundPool?.load(context, R.raw.win, loadPriority) ?: -1
        soundIdWinB = soundPool?.load(context, R.raw.win, loadPriority) ?: -1
        soundIdFinishA = soundPool?.load(context, R.raw.cross, loadPriority) ?: -1
        soundIdFinishB = soundPool?.load(context, R.raw.cross, loadPriority) ?: -1
        soundIdCheer = soundPool?.load(context, R.raw.cheer, loadPriority) ?: -1
        soundIdWhistle = soundPool?.load(context, R.raw.whistle, loadPriority) ?: -1
        soundIdBell = soundPool?.load(context, R.raw.reload, loadPriority) ?: -1

        // Stream IDs from an earlier, released pool mean nothing to the new one, so tracking
        // starts empty.
        pendingStreams.clear()
        activeStreams.clear()

        Log.d("BHCLOG", "onCreateView after soundpool creation")

        return bindingForFragment.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Stored results are dropped so a later listener for these keys is not handed a stale one,
        // and the listeners are removed because they were bound to the activity's lifecycle.
        requireActivity().supportFragmentManager.clearFragmentResult("adLoadedResultForRace")
        requireActivity().supportFragmentManager.clearFragmentResult("runRaceFragment")
        requireActivity().supportFragmentManager.clearFragmentResultListener("adLoadedResultForRace")
        requireActivity().supportFragmentManager.clearFragmentResultListener("runRaceFragment")
        // Releasing frees all samples and streams; the sound IDs in the fields are not valid again
        // until the next onCreateView reloads them.
        soundPool?.release()
    }

    /**
     * Asks the activity to load the interstitial that the race's finish shows.
     */
    fun prepareInterAd() {
        requireActivity().supportFragmentManager.setFragmentResult("prepareAd", bundleOf("adType" to "Inter"))
    }

    /**
     * A race that could not be run: back to the dashboard, which reloads its state ("raceFailed").
     */
    fun onRaceFailed() {
        // The destination check makes the call do nothing once navigation has already left this
        // screen, for example on a second call.
        if (findNavController().currentDestination?.id == R.id.raceFragment) {
            findNavController().popBackStack()
            requireActivity().supportFragmentManager.setFragmentResult("raceFailed", bundleOf())
        }
    }

    /**
     * The whole race is over and stored: back to the dashboard (RaceFinishAction kind 0).
     */
    fun onReturnToDashboard(result: Any?) {
        // result is not used; resetLoadState passes null.
        RaceFinishAction(this, 0).invoke()
    }

    // The race's sounds by role: a hit brings the crowd, a miss its miss sound, a shot the rifle
    // (reload), the track its steps and the stadium the crowd, whistle and finish line.
    fun playCorrectShot(index: Int) {
        // Index 0 to 4 picks Crowd1 to Crowd5, and any other index, such as 5 or -1, falls back to
        // Crowd1.
        val soundId = when (index) {
            0 -> soundIdCrowd1
            1 -> soundIdCrowd2
            2 -> soundIdCrowd3
            3 -> soundIdCrowd4
            4 -> soundIdCrowd5
            else -> soundIdCrowd1
        }
        playOnce(soundId, "correct")
    }

    fun playFailedShot(index: Int) {
        // Index 1 to 4 picks the miss sounds and 5 picks Crowd6; 0 and any other index fall back
        // to Miss1.
        val soundId = when (index) {
            1 -> soundIdMiss1
            2 -> soundIdMiss2
            3 -> soundIdMiss3
            4 -> soundIdMiss4
            5 -> soundIdCrowd6
            else -> soundIdMiss1
        }
        playOnce(soundId, "failed")
    }

    fun playShot(index: Int) {
        // The index is ignored, so every shot plays the same sample.
        playOnce(soundIdBell, "shot")
    }

    // Sounds play only while the fragment is visible and resumed; the rate follows the race
    // speed, capped at 2.0, the top of SoundPool's rate range.
    private fun playOnce(soundId: Int, name: String) {
        if (isVisible && isResumed) {
            // Example: a race speed of 16 gives speedFactor 2.0, and 2.0 * 1.25 = 2.5 is capped to
            // 2.0; at speed 1 the rate is 1.25.
            val rate = Math.min(2.0f, speedFactor.toFloat() * 1.25f)
            val newVolume = getVolume(volume, soundId)
            // Loop 0 plays once, and the stream is not tracked, so volume changes, stadium pauses
            // and onPause never reach it; the -1 fallback arises only when soundPool is null, and
            // then the tracked streams are dropped.
            val streamIdSound = soundPool?.play(soundId, newVolume, newVolume, 1, 0, rate) ?: -1
            if (streamIdSound < 0) {
                activeStreams.clear()
            }
            Log.d("BMCI", "start play $name $streamIdSound for $soundId")
        }
    }

    // Action 2 starts nothing and pauses the stadium's streams; 4 plays the whistle once and
    // faster, the others loop.
    fun playStadiumDistance(action: Int) {
        // Example: action 4 picks the whistle, so loop is false and the rate is 1.25; action 3
        // loops Crowd2 at rate 1.0.
        val startSoundId = when (action) {
            2 -> -1
            3 -> soundIdCrowd2
            4 -> soundIdWhistle
            5 -> soundIdFinishA
            else -> soundIdStep1
        }
        playStadium(startSoundId, listOf(soundIdStep1, soundIdStep2, soundIdCrowd2, soundIdCrowd3, soundIdFinishA, soundIdWhistle), startSoundId != soundIdWhistle, if (startSoundId == soundIdWhistle) 1.25f else 1.0f)
    }

    fun playStadiumShooting(action: Int) {
        val startSoundId = when (action) {
            2 -> -1
            else -> soundIdCrowd3
        }
        // Crowd3 is not in the pause list, so repeated shooting calls leave a running Crowd3 loop
        // playing and only resume it.
        playStadium(startSoundId, listOf(soundIdStep1, soundIdStep2, soundIdCrowd2, soundIdFinishA, soundIdWhistle), true, 1.0f)
    }

    // The other stadium streams are paused first, so at most the chosen one plays; a stream
    // already tracked is resumed rather than restarted, and only looping streams are tracked.
    private fun playStadium(startSoundId: Int, pauseIds: List<Int>, loop: Boolean, rate: Float) {
        // Pausing happens even when nothing new starts or the fragment is hidden.
        pauseIds.forEach { soundId -> activeStreams[soundId]?.let { soundPool?.pause(it.toInt()) } }
        if (startSoundId >= 0 && isVisible && isResumed) {
            val tracked = activeStreams[startSoundId]
            if (tracked != null) {
                // A resumed stream keeps the rate it started with, because resume takes no rate.
                soundPool?.resume(tracked.toInt())
            } else {
                val newVolume = getVolume(volume, startSoundId)
                val streamIdSound = soundPool?.play(startSoundId, newVolume, newVolume, 1, if (!loop) 0 else -1, rate) ?: -1
                // Only loops are stored, so a one-shot whistle is never paused or re-leveled
                // through the map.
                if (loop) {
                    activeStreams[startSoundId] = streamIdSound
                }
                Log.d("BMCI", "start play stadium $streamIdSound for $startSoundId")
            }
        } else {
            // When nothing is to start, or the fragment is hidden or not resumed, these four
            // streams are also paused, which overlaps part of pauseIds.
            listOf(soundIdCrowd3, soundIdCrowd2, soundIdFinishA, soundIdWhistle).forEach { soundId ->
                activeStreams[soundId]?.let { soundPool?.pause(it.toInt()) }
            }
        }
    }

    /**
     * A null volume leaves the stored volume and the streams' volumes unchanged.
     */
    fun onChangeSoundVolume(value: Double?) {
        if (value != null) {
            volume = value.toFloat()
            // Only tracked looping streams are re-leveled, and one-shot sounds keep the level they
            // started with. Example: value 50 sets a Crowd2 loop to 50 * 0.75 / 100 = 0.375.
            activeStreams.forEach { (soundId, streamId) ->
                val newVolume = getVolume(volume, soundId as Int)
                soundPool?.setVolume(streamId.toInt(), newVolume, newVolume)
            }
        }
    }

    // speedFactor is the fourth root of the race speed; null counts as 1.0.
    fun onChangeSpeedSimulation(value: Double?) {
        // Example: 16 gives sqrt(sqrt(16)) = 2.0, and 0.0625 gives 0.5.
        speedFactor = Math.sqrt(Math.sqrt(value ?: 1.0))
    }

    override fun onPause() {
        super.onPause()
        Log.d("BMCI", "onPause")

        // Stopped streams cannot be resumed, so the map is cleared and playStadium starts new
        // loops after the pause instead of resuming.
        for (element in activeStreams) {
            val streamId = element.value.toInt()
            soundPool?.stop(streamId)
            Log.d("BMCI", "onPause stop $streamId")
        }
        activeStreams.clear()
        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)
        // The streams are stopped before the ViewModel is marked paused and its sound state is
        // reset.
        viewModel.setAppPaused(true)
        viewModel.resetSounds()
    }

    override fun onResume() {
        super.onResume()

        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)
        // On resume the sound state is reset before the pause flag is lowered.
        viewModel.resetSounds()
        viewModel.setAppPaused(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved state from this fragment always carries this flag as true, and nothing in this
        // class reads it.
        outState.putBoolean("config_changed_race", true)
    }
}
