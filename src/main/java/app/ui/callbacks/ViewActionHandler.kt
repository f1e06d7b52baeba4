/*
 * Turns one-argument callbacks into one of thirty behaviours, chosen by an integer kind that is
 * fixed when the object is built. Each constructor stores the receiver and the kind. invoke then
 * casts the receiver and the argument to the types that kind expects and acts on them, so a
 * receiver or argument of the wrong type fails with a ClassCastException. Kinds 0 to 4 handle view
 * work: error reporting, a variables list, end-of-apply listeners, focus moves and hardware keys
 * for a text field. Kinds 5 to 15 serve a dashboard fragment and its view model, 16 to 22 drive
 * race sounds on a race fragment, and the rest forward to a skiing view model.
 */
package app.ui.callbacks

import android.graphics.Rect
import android.util.Log
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
import com.lannovo.biathlonheadcoach.data.enums.ScreenType
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import dashboardmodel.DashboardViewModel
import divview.DivContext
import editing.CommitText
import editing.EditValue
import errors.ErrorReporter
import focus.FocusInterop
import focus.FocusMove
import geometry.GeometryConversions
import keyinput.KeyEventTypes
import keyinput.KeyInput
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import platform.ComposeHostView
import racemodel.SkiingViewModel
import selection.PreparedSelection
import text.TextRanges
import textinput.KeyCommandAction
import textinput.TextKeyHandler
import variables.ArrayVariable
import variables.BooleanVariable
import variables.ColorVariable
import variables.DictVariable
import variables.IntegerVariable
import variables.NumberVariable
import variables.StringVariable
import variables.UrlVariable
import variables.VariableEntry

/**
 * Bound one-argument function reference; [kind] selects which receiver member is called.
 */
class ViewActionHandler : FunctionReferenceImpl, (Any?) -> Any {

    /**
     * Selects the branch taken in invoke. It must match the receiver's type, because each branch
     * casts the receiver without checking it first.
     */
    val kind: Int

    /**
     * Full constructor: the reflective metadata is passed in explicitly and only the kind is
     * stored here.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Short constructor: arity is fixed at 1 and flags at 0, and owner, name and signature come
     * from the companion lookups for this kind. Kinds with no entry there report the onRetiredNext
     * metadata.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0
    ) {
        this.kind = kind
    }

    /**
     * Most branches return Unit. Kinds 3 and 4 return a Boolean telling whether the focus move or
     * key was handled, and the view-model kinds return whatever the forwarded call returns.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {

            0 -> {
                // Passes the throwable to the reporter, with the receiver as its DivContext.
                ErrorReporter.reportError(receiver as DivContext, p1 as Throwable)
                Unit
            }

            1 -> {
                // Each pair holds an owner string and a variable entry, and the owner becomes the
                // item's owner column.
                val variables = p1 as List<Pair<String, VariableEntry>>
                val panel = receiver as VariablesPanel
                panel.adapter.submitList(
                    variables.map { (owner, variable) ->
                        val name = variable.name
                        // Maps the entry's concrete class to a lowercase type label. The is checks
                        // run in order, so the first matching class wins.
                        val type = when (variable) {
                            is ArrayVariable -> "array"
                            is BooleanVariable -> "boolean"
                            is ColorVariable -> "color"
                            is DictVariable -> "dict"
                            is NumberVariable -> "number"
                            is IntegerVariable -> "integer"
                            is StringVariable -> "string"
                            is UrlVariable -> "url"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The value column is the variable value's toString, so every type is
                        // shown as text.
                        VariableItem(
                            name,
                            owner,
                            type,
                            variable.value.toString()
                        )
                    },
                    VariablesListCallback(panel, 0)
                )
                Unit
            }

            2 -> {
                val command = p1 as (() -> Unit)
                val view = receiver as ComposeHostView
                // The listener list is shared with the view and is read back from it on every
                // call.
                val listeners = view.endApplyListeners
                // Prevents duplicates: passing the same function object twice registers it only
                // once.
                if (!listeners.contains(command)) {
                    listeners.add(command)
                }
                Unit
            }

            3 -> {
                val originalDirection = (p1 as FocusMove).direction
                val view = receiver as ComposeHostView
                when (originalDirection) {
                    // Move codes 7 and 8 are rejected at once with false, before any direction
                    // mapping or focus search.
                    7, 8 -> false
                    else -> {
                        // A direction that FocusInterop cannot map throws an IllegalStateException
                        // instead of returning false.
                        val direction: Int = FocusInterop
                            .toViewDirection(originalDirection)
                            ?: error("Invalid focus direction")
                        // The current focus rectangle is converted to view coordinates. It is null
                        // when the view reports none, and that chooses the search method below.
                        val previouslyFocusedRect: Rect? = view
                            .currentFocusRect()
                            ?.let { GeometryConversions.toViewRect(it) }
                        val nextFocus = if (previouslyFocusedRect == null) {
                            // With no rectangle, the search starts from the child view that
                            // currently holds focus.
                            FocusFinder
                                .getInstance()
                                .findNextFocus(view, view.findFocus(), direction)
                        } else {
                            // With a rectangle, the search starts from that area, so it does not
                            // depend on which child view holds focus.
                            FocusFinder
                                .getInstance()
                                .findNextFocusFromRect(view, previouslyFocusedRect, direction)
                        }

                        if (nextFocus != null) {
                            // The result of the focus request is returned. Finding a candidate
                            // does not by itself count as handled.
                            FocusInterop.requestViewFocus(nextFocus, direction, previouslyFocusedRect)
                        } else {
                            false
                        }
                    }
                }
            }

            4 -> {
                val keyEvent = (p1 as KeyInput).nativeKeyEvent
                val textField = receiver as TextKeyHandler

                // Only key-down events that carry a printable character can produce text. Key-up
                // events and control characters skip straight to command handling.
                val composedChar: CommitText? = if (keyEvent.action != KeyEvent.ACTION_DOWN ||
                    Character.isISOControl(keyEvent.unicodeChar)
                ) {
                    null
                } else {
                    // Dead-key composition keeps its state between calls in the combiner, so an
                    // accent key only takes effect on the next key press.
                    val latestChar = textField.deadKeyCombiner.run {
                        val currentChar = keyEvent.unicodeChar
                        // Example: a dead acute key has the COMBINING_ACCENT bit set. The masked
                        // accent is stored, nothing is returned, and so nothing is committed for
                        // that key press.
                        val composed = if ((currentChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            // Current key press is a composing character
                            composingCharForNextKeyPress =
                                currentChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else {
                            // The previous key press was a combining char. Let's try to compose.
                            composingCharForNextKeyPress?.let {
                                // The stored accent is used up here, even when it cannot combine,
                                // so it never affects a later key press.
                                composingCharForNextKeyPress = null
                                val composedChar =
                                    KeyCharacterMap.getDeadChar(it, currentChar).takeIf { it != 0 }
                                composedChar ?: currentChar
                            } ?: currentChar
                        }
                        composed
                    }
                    // Character.toChars turns code points outside the Basic Multilingual Plane
                    // into a surrogate pair, so the committed string can be two chars long.
                    latestChar?.let { CommitText(String(Character.toChars(it)), 1) }
                }

                val selectionState = textField.selectionState
                val editable = textField.editable
                val isHandled = if (composedChar != null) {
                    if (editable) {
                        // Commits the composed character, then clears the cached horizontal
                        // position so that the next vertical move measures from the new caret. A
                        // read-only field reports the key as not handled.
                        textField.applyCommands(listOf(composedChar))
                        selectionState.cachedX = null
                        true
                    } else {
                        false
                    }
                } else if (KeyEventTypes.typeOf(keyEvent) == 2) {
                    val command = textField.keyMapping.commandFor(keyEvent)
                    // Command code 0 means the event has no mapping, so the key is not handled.
                    if (command == 0) {
                        false
                    } else {
                        // commands 18..25 and 44..48 change the text, the rest only move or select
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands that only move or select still run in a read-only field.
                        // Text-changing commands need the field to be editable.
                        if (!editsText || editable) {
                            // Starts as true, and the result of the whole key press is whatever
                            // this ref holds after the action has run.
                            val isActionHandled = Ref.BooleanRef()
                            isActionHandled.element = true
                            val performDefaultAction =
                                KeyCommandAction(command, textField, isActionHandled, 0)
                            val layoutResult = textField.state.layoutResult()
                            val value = textField.value
                            // Wraps the current value, offset mapping, layout and selection state,
                            // so the action works on a copy and does not touch the field's value
                            // directly.
                            val preparedSelection = PreparedSelection(
                                value,
                                textField.offsetMapping,
                                layoutResult,
                                selectionState
                            )
                            // The annotated text is read before the action runs, and that is what
                            // is compared with the current value's text below.
                            val text = preparedSelection.annotatedText
                            performDefaultAction.invoke(preparedSelection)
                            // onValueChange is called only when the selection range or the text
                            // differs, so a command that changes nothing sends no update.
                            if (!TextRanges.sameRange(preparedSelection.selection, value.selection) ||
                                text != value.text
                            ) {
                                textField.onValueChange.invoke(
                                    EditValue.copyWith(
                                        value,
                                        text,
                                        preparedSelection.selection,
                                        4
                                    )
                                )
                            }

                            // Set after every command that gets this far, whether or not it
                            // changed anything, so the next change starts a new undo snapshot.
                            // Nothing happens when there is no undo manager.
                            textField.undoManager?.forceNextSnapshot = true
                            isActionHandled.element
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }

                isHandled
            }

            5 -> {
                (receiver as DashboardFragment).requireActivity().supportFragmentManager
                    .setFragmentResult("loadAd", bundleOf("adKey" to "GetCoin"))
                Unit
            }

            6 -> {
                val tag = p1 as String
                val fragment = receiver as DashboardFragment
                // Gets the view model from the fragment's own store, so this returns the instance
                // the fragment already uses, or creates it with the default factory.
                val viewModel = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[DashboardViewModel::class.java]
                val context = fragment.requireContext()
                // Runs on viewModelScope, so loading is cancelled when the view model is cleared.
                // The context is captured beforehand because requireContext throws once the
                // fragment is detached.
                viewModel.viewModelScope.launch {
                    viewModel.loadGame(context, tag)
                }
                Unit
            }

            7 -> {
                val settings = p1 as Map<String, Any>
                val fragment = receiver as DashboardFragment
                // the race is started only once and only from the dashboard destination
                if (!fragment.raceStartHandled) {
                    fragment.raceStartHandled = true
                    val destination = fragment.findNavController().currentDestination
                    // Proceeds only when the current navigation destination has this specific id.
                    if (destination != null && destination.id == 2131362821) {
                        val viewModel = ViewModelProvider(
                            fragment.viewModelStore,
                            fragment.defaultViewModelProviderFactory,
                            fragment.defaultViewModelCreationExtras
                        )[DashboardViewModel::class.java]
                        // Loading is shown while the settings are stored and applied.
                        viewModel.isLoading.update { true }
                        // Each entry is written as its toString, and entries are joined with
                        // commas. An empty map gives an empty string.
                        val settingsText = settings.entries.joinToString(",")
                        viewModel.settingsStore.put(settingsText, "PRE_RACE_SETTINGS")
                        // runBlocking makes the calling thread wait until applyRaceSettings
                        // finishes, so the screen changes below always see the applied settings.
                        runBlocking {
                            viewModel.applyRaceSettings(settingsText)
                        }
                        viewModel.setScreen(ScreenType.RACE)
                        viewModel.setSummaryScreen(ScreenType.RACE_SUMMARY_ALL)
                        viewModel.isLoading.update { false }
                        // An empty settings map marks the race to be skipped. This flag goes into
                        // the start bundle.
                        val skipRace = settings.isEmpty()
                        fragment.requireActivity().supportFragmentManager.f("runRaceFragment")
                        fragment.requireActivity().supportFragmentManager.e("adLoadedResultForRace")
                        fragment.requireActivity().supportFragmentManager.f("adLoadedResultForRace")
                        // The fragment result is set after navigation. The fragment manager keeps
                        // a result until a started listener for "runRaceFragment" receives it.
                        fragment.findNavController().navigate(2131361869)
                        fragment.requireActivity().supportFragmentManager.setFragmentResult(
                            "runRaceFragment",
                            bundleOf("raceParam" to "start", "skipRace" to skipRace)
                        )
                        // Clears the pre-race, loading and start-request flags once the race has
                        // been handed off.
                        viewModel.isPreRaceShown.value = false
                        viewModel.isLoading.value = false
                        viewModel.isRaceStartRequested.value = false
                    }
                }
                Unit
            }

            8 -> {
                val tag = p1 as String
                val fragment = receiver as DashboardFragment
                val viewModel = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )[DashboardViewModel::class.java]
                val context = fragment.requireContext()
                // Unlike loading, export runs on the IO dispatcher, which keeps file or network
                // work off the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.exportGame(context, tag)
                }
                Unit
            }

            9 -> {
                (receiver as DashboardViewModel)
                    .onRetiredNext((p1 as Boolean))
            }

            10 -> {
                (receiver as DashboardViewModel)
                    .onLoadPersonCard(((p1 as Number).toInt()))
            }

            // Forwards the string argument unchanged.
            11 -> { (receiver as DashboardViewModel).deleteInitGame((p1 as String)) }

            // The map is cast without checking its key and value types.
            12 -> { (receiver as DashboardViewModel).onUpdateShootingPriorities((p1 as Map<String, Any>)) }

            // Forwards the string argument unchanged.
            13 -> { (receiver as DashboardViewModel).deleteGame((p1 as String)) }

            // Does the same as kind 10.
            14 -> {
                (receiver as DashboardViewModel)
                    .onLoadPersonCard(((p1 as Number).toInt()))
            }

            // Truncates the number to an Int, as kind 10 does.
            15 -> {
                (receiver as DashboardViewModel)
                    .onLoadTeamCard(((p1 as Number).toInt()))
            }

            16 -> {
                // A null value leaves the stored volume and all streams unchanged.
                val value = p1 as Double?
                val fragment = receiver as RaceFragment
                if (value != null) {
                    val volume = value.toFloat()
                    // Stored first, so sounds started later use the new level.
                    fragment.volume = volume

                    val soundPool = fragment.soundPool

                    // Streams that are already playing are adjusted in place, each scaled for its
                    // own sound id. With no sound pool nothing is applied, but the stored volume
                    // still changes.
                    fragment.playingStreams.forEach { (soundId, streamId) ->
                        val newVolume = fragment.volumeFor(volume, soundId)

                        soundPool?.setVolume(streamId, newVolume, newVolume)
                    }
                }
                Unit
            }

            17 -> {
                (receiver as RaceFragment)
                    .speedFactor = Math.sqrt(
                    Math.sqrt((p1 as Double?)?.toDouble() ?: 1.0)
                )
                Unit
            }

            18 -> {
                val isCorrect = (p1 as Number).toInt()
                val fragment = receiver as RaceFragment
                // Indices 0 to 4 pick a sound, and any other value falls back to correctSound0.
                val soundId = when (isCorrect) {
                    0 -> fragment.correctSound0
                    1 -> fragment.correctSound1
                    2 -> fragment.correctSound2
                    3 -> fragment.correctSound3
                    4 -> fragment.correctSound4
                    else -> fragment.correctSound0
                }

                fragment.let {
                    // Plays only while the fragment is visible and resumed, so events that arrive
                    // in the background make no sound.
                    if (it.isVisible && it.isResumed) {
                        val streamId = soundId
                        val loop = false
                        val priority = 1
                        // The rate scales with speed but is capped at 2.0. Example: speedFactor
                        // 1.0 gives 1.25, while 2.0 would give 2.5 and is capped to 2.0.
                        val rate = Math.min(2.0f, fragment.speedFactor.toFloat() * 1.25f)

                        val newVolume = it.volumeFor(fragment.volume, streamId)
                        // A loop value of 0 plays once. This stream is not recorded in
                        // playingStreams, so later volume changes do not reach it.
                        val streamIdSound: Int = it.soundPool?.play(
                            soundId,
                            newVolume,
                            newVolume,
                            priority,
                            if (!loop) 0 else -1,
                            rate
                        ) ?: -1

                        // A null sound pool gives -1 here, which clears every tracked stream.
                        if (streamIdSound < 0) {
                            fragment.playingStreams.clear()
                        }

                        Log.d("BMCI", "start play correct  $streamIdSound for $soundId")
                    }
                }
                Unit
            }

            19 -> {
                val isCorrect = (p1 as Number).toInt()
                val fragment = receiver as RaceFragment
                // Indices 1 to 5 pick a sound, and 0 or any other value uses failedSoundDefault.
                val soundId: Int = when (isCorrect) {
                    1 -> fragment.failedSound1
                    2 -> fragment.failedSound2
                    3 -> fragment.failedSound3
                    4 -> fragment.failedSound4
                    5 -> fragment.failedSound5
                    else -> fragment.failedSoundDefault
                }

                fragment.let {
                    if (it.isVisible && it.isResumed) {
                        val streamId = soundId
                        val loop = false
                        val priority = 1
                        // Uses the same capped rate as kind 18.
                        val rate = Math.min(2.0f, fragment.speedFactor.toFloat() * 1.25f)

                        val newVolume = it.volumeFor(fragment.volume, streamId)

                        // Plays once and is not tracked, like kind 18.
                        val streamIdSound = it.soundPool?.play(
                            soundId,
                            newVolume,
                            newVolume,
                            priority,
                            if (!loop) 0 else -1,
                            rate
                        ) ?: -1

                        // As in kind 18, a null pool clears every tracked stream.
                        if (streamIdSound < 0) {
                            fragment.playingStreams.clear()
                        }

                        Log.d("BMCI", "start play failed $streamIdSound for $soundId")
                    }
                }
                Unit
            }

            20 -> {
                val isCorrect = (p1 as Number).toInt()
                val fragment = receiver as RaceFragment
                // Indices 1 to 3 pick a shot sound, and any other value uses shotSoundDefault.
                val soundId = when (isCorrect) {
                    1 -> fragment.shotSound1
                    2 -> fragment.shotSound2
                    3 -> fragment.shotSound3
                    else -> fragment.shotSoundDefault
                }
                fragment.let {
                    if (it.isVisible && it.isResumed) {
                        val streamId = soundId
                        val loop = false
                        val priority = 1
                        val rate = Math.min(2.0f, fragment.speedFactor.toFloat() * 1.25f)
                        val newVolume = it.volumeFor(fragment.volume, streamId)
                        // Plays once with the capped rate and is not tracked.
                        val streamIdSound = it.soundPool?.play(
                            soundId,
                            newVolume,
                            newVolume,
                            priority,
                            if (!loop) 0 else -1,
                            rate
                        ) ?: -1
                        // A null pool clears every tracked stream, as in the other one-shot
                        // sounds.
                        if (streamIdSound < 0) {
                            fragment.playingStreams.clear()
                        }

                        Log.d("BMCI", "start play shot $streamIdSound for $soundId")
                    }
                }
                Unit
            }

            21 -> {
                val action = (p1 as Number).toInt()

                val fragment = receiver as RaceFragment

                // Action 2 gives -1, which means no sound is started. Actions 0, 1 and any
                // unlisted value use distanceSound.
                val startSoundId = when (action) {
                    0 -> fragment.distanceSound
                    1 -> fragment.distanceSound
                    2 -> -1
                    3 -> fragment.distanceSound3
                    4 -> fragment.distanceSound4
                    5 -> fragment.distanceSound5
                    else -> fragment.distanceSound
                }

                // Every tracked distance stream is paused before one is chosen, so at most one
                // from this group keeps playing.
                val soundIds =
                    listOf(
                        fragment.distanceSound,
                        fragment.distanceSoundExtra,
                        fragment.distanceSound3,
                        fragment.distanceSound5,
                        fragment.distanceSound4
                    )

                fragment.run {
                    soundIds.forEach { soundId ->
                        playingStreams[soundId]?.let {
                            soundPool?.pause(it)
                        }
                    }
                    if (startSoundId >= 0 && isVisible && isResumed) {
                        // A sound that already has a tracked stream is resumed, not started again,
                        // so it continues from where it was paused.
                        if (playingStreams.containsKey(startSoundId)) {
                            playingStreams[startSoundId]?.let {
                                soundPool?.resume(it)
                            }
                        } else {
                            val streamId = startSoundId
                            // distanceSound4 plays once and faster, the other distance sounds loop
                            val loop = startSoundId != fragment.distanceSound4
                            val priority = 1
                            val rate = if (startSoundId == fragment.distanceSound4) 1.25f else 1.0f
                            val newVolume = volumeFor(volume, streamId)
                            val streamIdSound = soundPool?.play(
                                startSoundId,
                                newVolume,
                                newVolume,
                                priority,
                                if (!loop) 0 else -1,
                                rate
                            ) ?: -1
                            // Only looping streams are recorded, which is how the resume path
                            // above finds them next time.
                            if (loop) {
                                playingStreams[startSoundId] = streamIdSound
                            }

                            Log.d("BMCI", "start play distance $streamIdSound for $startSoundId")
                        }
                    } else {
                        // Reached for action 2 or when the fragment is not visible and resumed. It
                        // also pauses shooting streams, so that case leaves no tracked race sound
                        // playing.
                        listOf(
                            fragment.shootingSound,
                            fragment.shootingSoundExtra,
                            fragment.distanceSound3,
                            fragment.distanceSound5,
                            fragment.distanceSound4
                        ).forEach { soundId ->
                            playingStreams[soundId]?.let {
                                soundPool?.pause(it)
                            }
                        }
                    }
                }
                Unit
            }

            22 -> {
                val action = (p1 as Number).toInt()

                val fragment = receiver as RaceFragment

                // Action 2 gives -1, which means no sound is started. Every other action uses
                // shootingSound.
                val startSoundId = when (action) {
                    0 -> fragment.shootingSound
                    1 -> fragment.shootingSound
                    2 -> -1
                    else -> fragment.shootingSound
                }

                // Pauses the distance streams, not the shooting ones, before the shooting sound is
                // resumed or started.
                val soundIds =
                    listOf(
                        fragment.distanceSound,
                        fragment.distanceSoundExtra,
                        fragment.distanceSound3,
                        fragment.distanceSound5,
                        fragment.distanceSound4
                    )

                fragment.run {
                    soundIds.forEach { soundId ->
                        playingStreams[soundId]?.let {
                            soundPool?.pause(it)
                        }
                    }
                    if (startSoundId >= 0 && isVisible && isResumed) {
                        // A shooting stream that was paused earlier is resumed instead of started
                        // again.
                        if (playingStreams.containsKey(startSoundId)) {
                            playingStreams[startSoundId]?.let {
                                soundPool?.resume(it)
                            }
                        } else {
                            val streamId = startSoundId
                            // The shooting sound always loops at normal rate, so it is always
                            // tracked for the resume path and for volume changes.
                            val loop = true
                            val priority = 1
                            val rate = 1.0f

                            val newVolume = volumeFor(volume, streamId)
                            val streamIdSound = soundPool?.play(
                                startSoundId,
                                newVolume,
                                newVolume,
                                priority,
                                if (!loop) 0 else -1,
                                rate
                            ) ?: -1
                            if (loop) {
                                playingStreams[startSoundId] = streamIdSound
                            }
                            Log.d("BMCI", "start play shooting $streamIdSound for $startSoundId")
                        }
                    } else {
                        // Same stop path as kind 21: shooting and the remaining distance streams
                        // are paused.
                        listOf(
                            fragment.shootingSound,
                            fragment.shootingSoundExtra,
                            fragment.distanceSound3,
                            fragment.distanceSound5,
                            fragment.distanceSound4
                        ).forEach { soundId ->
                            playingStreams[soundId]?.let {
                                soundPool?.pause(it)
                            }
                        }
                    }
                }
                Unit
            }

            // Forwards the help screen index unchanged.
            23 -> { (receiver as SkiingViewModel).onHelpShown((p1 as HelpScreenIndex)) }

            24 -> {
                (receiver as SkiingViewModel)
                    .onUpdateCurrentShootingPrioritySettings((p1 as Number).toDouble())
            }

            25 -> {
                // Truncates the number to an Int position before forwarding.
                val pos = (p1 as Number).toInt()
                (receiver as SkiingViewModel).onOpenRunningPersonCard(pos) }

            26 -> {
                // Does the same as kind 25.
                val pos = (p1 as Number).toInt()
                (receiver as SkiingViewModel).onOpenRunningPersonCard(pos) }

            27 -> {
                (receiver as SkiingViewModel).onOpenPersonCard((p1 as Number).toInt())
            }

            28 -> {
                (receiver as SkiingViewModel).onLoadTeamState((p1 as Number).toInt())
            }

            else -> { (receiver as SkiingViewModel).closePersonDialog((p1 as Double?)) }
        }
    }

    /**
     * Supplies the reflective owner, name and signature that the short constructor passes to its
     * superclass, keyed by the same kind values that invoke uses.
     */
    private companion object {

        /**
         * Kinds 23 to 29 report SkiingViewModel as owner, and every other kind reports
         * DashboardViewModel.
         */
        fun ownerOf(kind: Int): Class<*> =
            if (kind in 23..29) SkiingViewModel::class.java else DashboardViewModel::class.java

        /**
         * Each name matches the view-model method that invoke calls for that kind, and kinds with
         * no entry fall back to onRetiredNext.
         */
        fun nameOf(kind: Int): String = when (kind) {
            10, 14 -> "onLoadPersonCard"
            11 -> "deleteInitGame"
            12 -> "onUpdateShootingPriorities"
            13 -> "deleteGame"
            15 -> "onLoadTeamCard"
            23 -> "onHelpShown"
            24 -> "onUpdateCurrentShootingPrioritySettings"
            25, 26 -> "onOpenRunningPersonCard"
            27 -> "onOpenPersonCard"
            28 -> "onLoadTeamState"
            29 -> "closePersonDialog"
            else -> "onRetiredNext"
        }

        /**
         * Signatures are in JVM descriptor form, with parameter types in parentheses followed by
         * the return type, where V is void. Example: (I)V takes one int and returns nothing.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            10, 14 -> "onLoadPersonCard(I)V"
            11 -> "deleteInitGame(Ljava/lang/String;)V"
            12 -> "onUpdateShootingPriorities(Ljava/util/Map;)V"
            13 -> "deleteGame(Ljava/lang/String;)V"
            15 -> "onLoadTeamCard(I)V"
            23 -> "onHelpShown(Lcom/lannovo/biathlonheadcoach/data/enums/HelpScreenIndex;)V"
            24 -> "onUpdateCurrentShootingPrioritySettings(D)V"
            25, 26 -> "onOpenRunningPersonCard(I)V"
            27 -> "onOpenPersonCard(I)V"
            28 -> "onLoadTeamState(I)V"
            29 -> "closePersonDialog(Ljava/lang/Double;)V"
            else -> "onRetiredNext(Z)V"
        }
    }
}
