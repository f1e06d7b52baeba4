package com.lannovo.biathlonheadcoach.ui.race

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.databinding.FragmentRaceBinding

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.race.RaceFragmentContent
import race.RaceInjector
import app.race.RaceResultListener
import race.RaceViewModel
import app.race.SoundLoadListener

class RaceFragment : Fragment(), GeneratedComponentManager<Any> {

    var binding: FragmentRaceBinding? = null
    var soundPool: SoundPool? = null
    var soundIdStart = 0
    var soundIdCheer = 0
    val loadPriority = 1
    /**
     * Volume is kept on a 0..100 scale; getVolume turns it into SoundPool's range.
     */
    var volume: Float = 70f
    var speedFactor: Double = 1.0

    val pendingStreams = mutableListOf<Any>()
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
        // Worked example: base 70 with the start sound gives 70 * 0.3 / 100 = 0.21. While the ids
        // still hold their initial 0, any soundId of 0 matches this first branch. If ids share a
        // value, the first matching branch wins.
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
        // SoundPool expects 0..1, so the 0..100 base is divided by 100 after scaling.
        val result = baseVolume * volumeFactor / 100.0f
        Log.d("SOUND VOLUME", baseVolume.toString() + " * " + volumeFactor.toString() + " = " + result)
        return result
    }

    fun resetLoadState(viewModel: RaceViewModel) {
        // Both flags are lowered before the restart is launched, so they read false while
        // restartRace runs.
        viewModel.isReady.update { false }
        viewModel.isBusy.update { false }

        val resetCallback = {
        }
        viewModel.viewModelScope.launch {
            viewModel.restartRace(resetCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)

        Log.d("BHCLOG", "onCreateView Race")

        val bindingForFragment = FragmentRaceBinding.inflate(inflater, container, false)
        binding = bindingForFragment

        // The composition is disposed with the view's lifecycle, not the fragment's, matching
        // binding being nulled in onDestroyView.
        bindingForFragment.composeRaceContent.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bindingForFragment.composeRaceContent.setContent {
            RaceFragmentContent(this@RaceFragment)
        }

        // With the activity as lifecycle owner, the listener follows the activity's lifecycle.
        // Registering again for the same key replaces the previous listener for that key.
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
        soundPool?.setOnLoadCompleteListener(SoundLoadListener(this))

        // A null pool yields -1. If every id ends up -1, getVolume matches them all to its first
        // branch.
        soundIdStart = soundPool?.load(context, R.raw.start, loadPriority) ?: -1

        // Each load returns its own id even for the same resource. This keeps Miss1/Miss3,
        // Step1..5 and similar ids distinct, so getVolume can tell them apart.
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

        // Stream ids belong to the pool that produced them. A new pool is built above, so ids from
        // a previous view are dropped.
        pendingStreams.clear()
        activeStreams.clear()

        Log.d("BHCLOG", "onCreateView after soundpool creation")

        return bindingForFragment.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Results are held until a listener takes them. Clearing both keys stops a stale result
        // from reaching the next view.
        requireActivity().supportFragmentManager.clearFragmentResult("adLoadedResultForRace")
        requireActivity().supportFragmentManager.clearFragmentResult("runRaceFragment")
        soundPool?.release()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val viewInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this inflater get a context wrapped by the fragment's component
        // manager.
        return viewInflater.cloneInContext(FragmentComponentManager.createContextWrapper(viewInflater, this))
    }

    override fun onPause() {
        super.onPause()
        Log.d("BMCI", "onPause")

        // The map values are stream ids. They are stopped and cleared so nothing keeps playing
        // while the fragment is paused.
        for (element in activeStreams) {
            val streamId = element.value.toInt()
            soundPool?.stop(streamId)
            Log.d("BMCI", "onPause stop $streamId")
        }
        activeStreams.clear()
        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)
        viewModel.isCardOpen = true
        viewModel.resetRaceState()
    }

    override fun onResume() {
        super.onResume()

        val viewModel = ViewModelProvider(this).get(RaceViewModel::class.java)
        viewModel.resetRaceState()
        viewModel.isCardOpen = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This flag marks that state was saved for this fragment.
        outState.putBoolean("config_changed_race", true)
    }

    var contextWrapper: ContextWrapper? = null
    var contextReady = false
    val lock = Any()
    var injected = false

    @Volatile
    var componentManager: FragmentComponentManager? = null

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach there is no base context. Null is returned unless the context fix is
        // disabled.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
        // pass.
        if (!injected) {
            injected = true
            // The component must provide this fragment's injector.
            generatedComponent() as RaceInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // The wrapper was made for one activity. Attaching to another activity is rejected rather
        // than reusing the old wrapper.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // The component must provide this fragment's injector.
            generatedComponent() as RaceInjector
        }
    }
}
