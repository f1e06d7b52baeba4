package app.competition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bindings.ViewModelActionFunction
import app.layout.LayoutSupport
import app.members.MembersResetAction
import app.menu.PersonSelectAction
import app.menu.ScreenStateAction
import app.ui.StateSetter
import app.model.GameMode
import app.model.Gender
import app.model.ScreenType
import app.navigation.TabSelectAction
import app.records.CompetitionInfo
import app.references.ViewModelItemFunction
import app.model.Race
import app.slots.EmptyItemCallback
import app.slots.ViewModelItemAction

/**
 * Every state parameter is typed MutableState<Any?>, so each read casts its value where it is
 * used, for example screenState.value as ScreenType, seasonOverState.value as Boolean and
 * summaryRaceState.value as Race. A holder carrying a value of another type, or null, makes that
 * cast throw, but only on a pass that reaches its branch. Callback parameters are either handed
 * straight to child screens, as onNewGameSlot, onCustomTeamChange and onPersonAction are, or
 * wrapped and remembered, as onSaveGameSlot and onPendingAction are. Apart from viewModel,
 * showSummaryFlag is the only parameter that is neither a MutableState nor a function, and it
 * reaches SeasonSummaryScreen unchanged.
 */
class SportsScreen(
    val content: MutableState<Any?>,
    val viewModel: CompetitionViewModel,
    val notConsentDialogState: MutableState<Any?>,
    val upgradeDatabaseDialogState: MutableState<Any?>,
    val onItemSelected: () -> Unit,
    val wrongDbMessageState: MutableState<Any?>,
    val adsFailedDialogState: MutableState<Any?>,
    val halavaDialogState: MutableState<Any?>,
    val whatsNewVisibleState: MutableState<Any?>,
    val onInfoDialogAction: () -> Unit,
    val pendingActionState: MutableState<Any?>,
    val onPendingAction: () -> Unit,
    val onNewGameSlot: (Any?, Any?, Any?) -> Unit,
    val onSlotsBack: () -> Unit,
    val onLoadGameSlot: (Any?, Any?, Any?) -> Unit,
    val onSaveGameSlot: (Any?) -> Unit,
    val onCustomTeamChange: (Any?) -> Unit,
    val onCustomNameChange: (Any?) -> Unit,
    val onCustomOptionChange: (Any?) -> Unit,
    val selectTeamState: MutableState<Any?>,
    val competitionState: MutableState<Any?>,
    val personState: MutableState<Any?>,
    val personHistoryState: MutableState<Any?>,
    val onPersonAction: (Any?) -> Unit,
    val scheduleState: MutableState<Any?>,
    val raceState: MutableState<Any?>,
    val screenState: MutableState<Any?>,
    val membersSortState: MutableState<Any?>,
    val membersFilterState: MutableState<Any?>,
    val membersViewState: MutableState<Any?>,
    val membersSelectionState: MutableState<Any?>,
    val onMemberAction: (Any?) -> Unit,
    val womenIndexState: MutableState<Any?>,
    val menIndexState: MutableState<Any?>,
    val menuState: MutableState<Any?>,
    val summaryRaceState: MutableState<Any?>,
    val pointsTable1State: MutableState<Any?>,
    val pointsTable2State: MutableState<Any?>,
    val pointsTable3State: MutableState<Any?>,
    val pointsTable4State: MutableState<Any?>,
    val pointsTable5State: MutableState<Any?>,
    val pointsTable6State: MutableState<Any?>,
    val pointsTable7State: MutableState<Any?>,
    val pointsTable8State: MutableState<Any?>,
    val pointsTable9State: MutableState<Any?>,
    val pointsTable10State: MutableState<Any?>,
    val pointsTable11State: MutableState<Any?>,
    val pointsTable12State: MutableState<Any?>,
    val pointsTable13State: MutableState<Any?>,
    val pointsTable14State: MutableState<Any?>,
    val pointsTable15State: MutableState<Any?>,
    val pointsTable16State: MutableState<Any?>,
    val pointsTable17State: MutableState<Any?>,
    val pointsTable18State: MutableState<Any?>,
    val pointsTable19State: MutableState<Any?>,
    val pointsTable20State: MutableState<Any?>,
    val pointsTable21State: MutableState<Any?>,
    val pointsTable22State: MutableState<Any?>,
    val pointsTable23State: MutableState<Any?>,
    val pointsTable24State: MutableState<Any?>,
    val pointsTable25State: MutableState<Any?>,
    val pointsTable26State: MutableState<Any?>,
    val pointsTable27State: MutableState<Any?>,
    val pointsTable28State: MutableState<Any?>,
    val pointsTable29State: MutableState<Any?>,
    val pointsTable30State: MutableState<Any?>,
    val pointsTable31State: MutableState<Any?>,
    val pointsTable32State: MutableState<Any?>,
    val pointsTable33State: MutableState<Any?>,
    val pointsTable34State: MutableState<Any?>,
    val cupStandingsState: MutableState<Any?>,
    val cupDetailsState: MutableState<Any?>,
    val cupFilterState: MutableState<Any?>,
    val cupSortState: MutableState<Any?>,
    val cupPageState: MutableState<Any?>,
    val cupHistoryState: MutableState<Any?>,
    val showSummaryFlag: Boolean,
    val slotsState: MutableState<Any?>,
    val saveInfosState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val customTeamsState: MutableState<Any?>,
    val customNameState: MutableState<Any?>,
    val customOptionState: MutableState<Any?>,
    val customExtraState: MutableState<Any?>,
    val selectedTabState: MutableState<Any?>,
    val personReturnScreenState: MutableState<Any?>,
    val preparingStatisticsState: MutableState<Any?>,
    val membersPageState: MutableState<Any?>,
    val cupExpandedState: MutableState<Any?>,
    val seasonOverState: MutableState<Any?>,
    val cupResultsState: MutableState<Any?>,
    val raceResultsState: MutableState<Any?>,
    val competitionResultsState: MutableState<Any?>,
    val competitionTeamsState: MutableState<Any?>,
    val retirementsState: MutableState<Any?>,
    val seasonSummaryState: MutableState<Any?>,
    val warnedPersonsState: MutableState<Any?>,
    val reservedPersonsState: MutableState<Any?>,
    val otherReservedPersonsState: MutableState<Any?>,
    val loadingAdState: MutableState<Any?>,
    val adCountdownState: MutableState<Any?>,
    val statisticsProgressState: MutableState<Any?>,
    val whatsNewSeenState: MutableState<Any?>,
    val dbNotInitializedState: MutableState<Any?>,
    val raceFailedDialogState: MutableState<Any?>,
    val dbUpgradeErrorState: MutableState<Any?>,
) : (Composer, Int) -> Unit {

    // Every composer.startReplaceGroup in this method is closed by exactly one
    // composer.endReplaceGroup, and every composer.startReusableNode by exactly one
    // composer.endNode, on every path through the screen chain and the busy branch. A new branch or
    // early exit has to keep both counts balanced, as all the present paths do.
    fun compose(changed: Int, composer: Composer) {
        // Nothing changed and the composer may skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            // Reached only when the low two bits of changed equal 2 and composer.skipping is true.
            // For example, changed = 6 gives 6 and 3 = 2 and may skip, while changed = 0, 1 or 3
            // always runs the full body.
            composer.skipToGroupEnd()
            // Returning here leaves every node and every remembered callback from the previous
            // pass in place, because skipToGroupEnd has already moved the composer past them. None
            // of the MutableState values is read on this path, so a skipped pass records no new
            // reads.
            return
        }
        // modifier is the bare Modifier companion, and every node below starts its own chain from
        // it. Padding, size or background set on one node therefore never carries over to a
        // sibling or child node.
        val modifier = Modifier
        val rootModifier = modifier.fillMaxSize()
        val boxAlignment = Alignment.TopStart
        // rootPolicy comes from C.o_2.e with TopStart and false. The screen box builds
        // screenPolicy from the same two arguments, so both boxes get a policy built from
        // identical inputs.
        val rootPolicy = C.o_2.e(boxAlignment, false)
        // rootHash is read from S.d_2.x(composer) before the node is started. The same value is
        // compared with composer.rememberedValue() in the hash step further down, so the read has
        // to stay ahead of startReusableNode.
        val rootHash = S.d_2.x(composer)
        val rootLocals = composer.currentCompositionLocalMap
        // materialize resolves rootModifier, which here is only fillMaxSize, against this composer
        // before the node is opened. The result is stored last among the node's values, after the
        // policy, the locals and the hash.
        val rootMaterialized = composer.materialize(rootModifier)
        val rootFactory = E0.f_2.a()
        // If the check on composer.applier fails, S.d_2.z() runs, and the thrown
        // NullPointerException guarantees nothing below builds this node. Every box, column and row
        // in this method has the same guard before it.
        if (composer.applier !is Applier<*>) {
            S.d_2.z()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // composer.inserting is true when this position has no node yet, as on the first pass.
        // createNode then builds a fresh node from rootFactory. On later passes useNode takes up
        // the node already in the slot, so the S.d_2.M calls that follow update that same instance
        // rather than a new one.
        if (composer.inserting) {
            composer.createNode(rootFactory)
        } else {
            composer.useNode()
        }
        // The node's values are applied in a fixed order: the policy through E0.f_2.c(), the
        // locals through E0.f_2.e(), then the hash step, then the materialized modifier through
        // E0.f_2.d(). Each box, column and row below repeats this order with its own values.
        S.d_2.M(composer, E0.f_2.c(), rootPolicy)
        S.d_2.M(composer, E0.f_2.e(), rootLocals)
        val rootHashSetter = E0.f_2.b()
        // The hash step runs when composer.inserting is true or composer.rememberedValue() no
        // longer returns rootHash. When neither holds it is skipped. Every node below repeats this
        // rule with its own hash.
        if (composer.inserting || composer.rememberedValue() != rootHash) {
            LayoutSupport.applyCompositeKeyHash(rootHash, composer, rootHash, rootHashSetter)
        }
        S.d_2.M(composer, E0.f_2.d(), rootMaterialized)

        // Box holding the currently selected screen
        val screenModifier = (
            modifier.padding(bottom = 0f.dp)
        ).fillMaxSize()
        // The bottom padding of 0 dp in screenModifier adds no space, so the screen box covers the
        // whole root. The background color is read from P.t0_2.l(composer).background on each pass
        // and is applied after fillMaxSize, so it covers that whole area.
        val screenBackground = screenModifier.background(P.t0_2.l(composer).background)
        val screenPolicy = C.o_2.e(boxAlignment, false)
        val screenHash = S.d_2.x(composer)
        val screenLocals = composer.currentCompositionLocalMap
        val screenMaterialized = composer.materialize(screenBackground)
        val screenFactory = E0.f_2.a()
        if (composer.applier !is Applier<*>) {
            S.d_2.z()
            throw NullPointerException()
        }
        // The screen box opened here stays open through the entire ScreenType chain. Its endNode
        // comes only after the last else, so whichever branch runs composes its screen as a child
        // of this box, and a branch that composes nothing leaves the box empty.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(screenFactory)
        } else {
            composer.useNode()
        }
        S.d_2.M(composer, E0.f_2.c(), screenPolicy)
        S.d_2.M(composer, E0.f_2.e(), screenLocals)
        val screenHashSetter = E0.f_2.b()
        if (composer.inserting || composer.rememberedValue() != screenHash) {
            LayoutSupport.applyCompositeKeyHash(screenHash, composer, screenHash, screenHashSetter)
        }
        S.d_2.M(composer, E0.f_2.d(), screenMaterialized)
        // screen is read once here and compared against each ScreenType in turn, and the first
        // match wins. A value with no branch of its own falls through to the empty group at the
        // end of the chain. Reading screenState.value during composition registers the read, so
        // writing a new ScreenType to it leads to a recomposition that picks the matching branch.
        val screen = screenState.value as ScreenType
        // Values returned by composer.rememberedValue() are compared to this sentinel with ===, so
        // only the sentinel object itself causes a callback to be built. A value that is merely
        // equal to it is used as returned.
        val empty = Composer.Empty
        // Each screen branch opens its own outer replace group with a key no other branch uses.
        // Switching from one ScreenType to another therefore replaces the old branch's remembered
        // callbacks instead of reusing them by position, and a branch entered again builds its
        // callbacks afresh.
        if (screen == ScreenType.NEW_GAME) {
            composer.startReplaceGroup(1631014)
            // slots and saveInfos are cast to List<*>, and loading comes from
            // isLoading(loadingState). The LOAD_GAME and SAVE_GAME branches open with the same
            // three reads. They differ from this branch only in mode and in which callbacks fill
            // the slot positions of GameSlotsScreen.
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.NEW_GAME
            // Each inner group wraps exactly one remembered value. That keeps the slot read by
            // rememberedValue in a fixed place inside the branch, whatever the surrounding code
            // does.
            composer.startReplaceGroup(-1385414144)
            var loadSlotValue = composer.rememberedValue()
            // Callbacks built without a change check, like EmptySlotCallback(1) here, are created
            // on the first pass. After that the value from composer.rememberedValue() is reused for
            // as long as it is not the sentinel.
            if (loadSlotValue === empty) {
                // The fifth and sixth GameSlotsScreen arguments are filled per branch as follows.
                // NEW_GAME passes onNewGameSlot and EmptySlotCallback(1). LOAD_GAME passes
                // EmptySlotCallback(0) and onLoadGameSlot. SAVE_GAME passes
                // TripleArgAction(onSaveGameSlot, 2) and EmptySlotCallback(2). In each branch,
                // exactly one of the two positions is built from a constructor callback.
                loadSlotValue = EmptySlotCallback(1)
                composer.updateRememberedValue(loadSlotValue)
            }
            val onLoadSlot = loadSlotValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385411628)
            var slotActionValue = composer.rememberedValue()
            if (slotActionValue === empty) {
                // The seventh and eighth arguments follow a similar split. NEW_GAME uses
                // EmptyItemCallback(18) and ViewModelItemFunction(viewModel, 11). LOAD_GAME uses
                // ViewModelItemFunction(viewModel, 13) and EmptyItemCallback(19). SAVE_GAME uses
                // EmptyItemCallback(20) and EmptyItemCallback(21). The EmptyItemCallback numbers
                // 18 to 21 each appear once.
                slotActionValue = EmptyItemCallback(18)
                composer.updateRememberedValue(slotActionValue)
            }
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385410449)
            // Callbacks that hold viewModel are rebuilt whenever
            // composer.changedInstance(viewModel) returns true. A new view model therefore gets a
            // new wrapper rather than being routed through one built for the previous instance.
            val secondaryChanged = composer.changedInstance(viewModel)
            var secondaryValue = composer.rememberedValue()
            if (secondaryChanged || secondaryValue === empty) {
                secondaryValue = ViewModelItemFunction(viewModel, 11)
                composer.updateRememberedValue(secondaryValue)
            }
            composer.endReplaceGroup()
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.startReplaceGroup(-1385408429)
            val confirmChanged = composer.changedInstance(viewModel)
            var confirmValue = composer.rememberedValue()
            if (confirmChanged || confirmValue === empty) {
                // Confirm and cancel are both ViewModelActionFunction wrappers in every slot
                // branch, built with 20 and 21 here, 24 and 11 in LOAD_GAME, and 17 and 18 in
                // SAVE_GAME. Each is rebuilt on its own changedInstance check, so one viewModel
                // change rebuilds both.
                confirmValue = ViewModelActionFunction(viewModel, 20)
                composer.updateRememberedValue(confirmValue)
            }
            composer.endReplaceGroup()
            val onConfirm = confirmValue as () -> Unit
            composer.startReplaceGroup(-1385406281)
            val cancelChanged = composer.changedInstance(viewModel)
            var cancelValue = composer.rememberedValue()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ViewModelActionFunction(viewModel, 21)
                composer.updateRememberedValue(cancelValue)
            }
            composer.endReplaceGroup()
            val onCancel = cancelValue as () -> Unit
            // onSlotsBack is passed unchanged in all three slot branches, so the last callback
            // argument is the same constructor lambda whatever the mode. loading is the only busy
            // flag given to GameSlotsScreen. isPreparingStatistics is not consulted in any slot
            // branch.
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onNewGameSlot, onLoadSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, onCancel, onSlotsBack, composer, 1575936
            )
            // This branch opens six replace groups, its outer group at 1631014 and five inner
            // ones, and closes six. The outer group is closed only after GameSlotsScreen returns,
            // so every group the child opens is nested inside it.
            composer.endReplaceGroup()
        } else if (screen == ScreenType.LOAD_GAME) {
            // LOAD_GAME mirrors NEW_GAME but reverses which of the seventh and eighth positions
            // reaches viewModel. Here the seventh is rebuilt from viewModel and the eighth is the
            // fixed EmptyItemCallback(19).
            composer.startReplaceGroup(2299529)
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.LOAD_GAME
            composer.startReplaceGroup(-1385394108)
            var selectSlotValue = composer.rememberedValue()
            if (selectSlotValue === empty) {
                // EmptySlotCallback(0) fills the fifth position. It is built once on the first
                // pass of this branch and is never rebuilt, since it captures nothing this method
                // tracks.
                selectSlotValue = EmptySlotCallback(0)
                composer.updateRememberedValue(selectSlotValue)
            }
            val onSelectSlot = selectSlotValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385388021)
            val slotActionChanged = composer.changedInstance(viewModel)
            var slotActionValue = composer.rememberedValue()
            if (slotActionChanged || slotActionValue === empty) {
                slotActionValue = ViewModelItemFunction(viewModel, 13)
                composer.updateRememberedValue(slotActionValue)
            }
            composer.endReplaceGroup()
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.startReplaceGroup(-1385386156)
            var secondaryValue = composer.rememberedValue()
            if (secondaryValue === empty) {
                secondaryValue = EmptyItemCallback(19)
                composer.updateRememberedValue(secondaryValue)
            }
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385384973)
            val confirmChanged = composer.changedInstance(viewModel)
            var confirmValue = composer.rememberedValue()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ViewModelActionFunction(viewModel, 24)
                composer.updateRememberedValue(confirmValue)
            }
            composer.endReplaceGroup()
            val onConfirm = confirmValue as () -> Unit
            composer.startReplaceGroup(-1385382825)
            val cancelChanged = composer.changedInstance(viewModel)
            var cancelValue = composer.rememberedValue()
            if (cancelChanged || cancelValue === empty) {
                // Across the method, ViewModelActionFunction is built with each number from 11 to
                // 27 exactly once, and this cancel callback takes 11. The 11 given to
                // ViewModelItemFunction in NEW_GAME belongs to a different class.
                cancelValue = ViewModelActionFunction(viewModel, 11)
                composer.updateRememberedValue(cancelValue)
            }
            composer.endReplaceGroup()
            val onCancel = cancelValue as () -> Unit
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onSelectSlot, onLoadGameSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, onCancel, onSlotsBack, composer, 12585984
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.SAVE_GAME) {
            // In SAVE_GAME no slot callback reaches viewModel. Both item positions get
            // EmptyItemCallback, and only confirm and cancel are rebuilt when viewModel changes.
            composer.startReplaceGroup(3027595)
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.SAVE_GAME
            composer.startReplaceGroup(-1385370634)
            // onSaveGameSlot takes one argument, but the position it fills takes three, so it goes
            // in through TripleArgAction. The wrapper is rebuilt when composer.changed reports a
            // change to onSaveGameSlot, so a new callback passed to this class replaces the old
            // one.
            val saveChanged = composer.changed(onSaveGameSlot)
            var saveSlotValue = composer.rememberedValue()
            if (saveChanged || saveSlotValue === empty) {
                saveSlotValue = TripleArgAction(onSaveGameSlot, 2)
                composer.updateRememberedValue(saveSlotValue)
            }
            val onSaveSlot = saveSlotValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385365408)
            var loadSlotValue = composer.rememberedValue()
            if (loadSlotValue === empty) {
                // EmptySlotCallback(2) fills the sixth position, where LOAD_GAME places
                // onLoadGameSlot. The SAVE_GAME slot callback itself goes in the fifth position
                // through onSaveSlot.
                loadSlotValue = EmptySlotCallback(2)
                composer.updateRememberedValue(loadSlotValue)
            }
            val onLoadSlot = loadSlotValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385362892)
            var slotActionValue = composer.rememberedValue()
            if (slotActionValue === empty) {
                slotActionValue = EmptyItemCallback(20)
                composer.updateRememberedValue(slotActionValue)
            }
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385361740)
            var secondaryValue = composer.rememberedValue()
            if (secondaryValue === empty) {
                secondaryValue = EmptyItemCallback(21)
                composer.updateRememberedValue(secondaryValue)
            }
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385360557)
            val confirmChanged = composer.changedInstance(viewModel)
            var confirmValue = composer.rememberedValue()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ViewModelActionFunction(viewModel, 17)
                composer.updateRememberedValue(confirmValue)
            }
            composer.endReplaceGroup()
            val onConfirm = confirmValue as () -> Unit
            composer.startReplaceGroup(-1385358409)
            val cancelChanged = composer.changedInstance(viewModel)
            var cancelValue = composer.rememberedValue()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ViewModelActionFunction(viewModel, 18)
                composer.updateRememberedValue(cancelValue)
            }
            composer.endReplaceGroup()
            // cancelValue is cast at the call site instead of into a named val. The cast still
            // runs after its group is closed, as in the other branches, so it has no effect on
            // group pairing.
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onSaveSlot, onLoadSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, cancelValue as () -> Unit, onSlotsBack, composer, 14158848
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.GENERATE_CUSTOM) {
            composer.startReplaceGroup(3786971)
            // The four custom values are read through customTeams, customName,
            // isCustomOptionEnabled and isCustomExtraEnabled, each given its own state holder.
            // saveInfosState is cast straight to List<*>, as in the slot branches.
            val teams = customTeams(customTeamsState)
            val saveInfos = saveInfosState.value as List<*>
            val name = customName(customNameState)
            val optionEnabled = isCustomOptionEnabled(customOptionState)
            val extraEnabled = isCustomExtraEnabled(customExtraState)
            composer.startReplaceGroup(-1385335531)
            val generateChanged = composer.changedInstance(viewModel)
            var generateValue = composer.rememberedValue()
            if (generateChanged || generateValue === empty) {
                generateValue = ViewModelActionFunction(viewModel, 19)
                composer.updateRememberedValue(generateValue)
            }
            composer.endReplaceGroup()
            val onGenerate = generateValue as () -> Unit
            // onCustomTeamChange, onCustomNameChange and onCustomOptionChange are passed
            // unwrapped, so CustomGenerationScreen receives the exact lambda objects this instance
            // holds. onGenerate is the only callback this branch remembers, and it is rebuilt when
            // viewModel changes.
            CustomGenerationScreen(
                teams, saveInfos, onCustomTeamChange, onCustomNameChange, name, onCustomOptionChange,
                optionEnabled, extraEnabled, onGenerate, composer, 0
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.SELECT_TEAM) {
            // SELECT_TEAM builds four remembered callbacks, each keyed to what it captures. The
            // back action is keyed to selectTeamState, team selection to viewModel, and the
            // competition action to competitionState. The tab setter is keyed to nothing. loading
            // is read between the second and third groups and sits outside all of them.
            composer.startReplaceGroup(4434189)
            composer.startReplaceGroup(-1385328479)
            val backChanged = composer.changed(selectTeamState)
            var backValue = composer.rememberedValue()
            if (backChanged || backValue === empty) {
                backValue = StateAction(selectTeamState, 20)
                composer.updateRememberedValue(backValue)
            }
            val onBack = backValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385326669)
            val teamChanged = composer.changedInstance(viewModel)
            var teamValue = composer.rememberedValue()
            if (teamChanged || teamValue === empty) {
                // PairArgAction is built with viewModel and the numbers 0, 1, 2 and 3 across the
                // method. This branch uses 0, PERSON_DETAILS uses 1 and 2, and the member screens
                // use 3. All four are passed on as two-argument lambdas.
                teamValue = PairArgAction(viewModel, 0)
                composer.updateRememberedValue(teamValue)
            }
            val onTeamSelected = teamValue as (Any?, Any?) -> Unit
            composer.endReplaceGroup()
            val loading = isLoading(loadingState)
            composer.startReplaceGroup(-1385316216)
            var tabValue = composer.rememberedValue()
            if (tabValue === empty) {
                // The tab setter is not rebuilt when selectedTabState changes. The first
                // StateSetter built in this group keeps the holder it captured for as long as the
                // group lives. The member-screen branch treats its StateSetter(selectedTabState,
                // 25) the same way.
                tabValue = StateSetter(selectedTabState, 26)
                composer.updateRememberedValue(tabValue)
            }
            val onTabChange = tabValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385314407)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                // competitionState is wrapped in several branches, each time with its own class
                // and number. It gets ScreenStateAction with 15, 18, 20, 26 and 28, and
                // StateAction with 5, 12 and 16. A change to the holder rebuilds only the wrapper
                // in the branch currently composed.
                competitionValue = ScreenStateAction(competitionState, 15)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            // SelectTeamScreen gets the four remembered callbacks plus loading. Unlike most child
            // calls in this method, it is passed no trailing integer after composer.
            SelectTeamScreen(onBack, onTeamSelected, loading, onTabChange, onCompetition, composer)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.PERSON_DETAILS) {
            composer.startReplaceGroup(5089033)
            composer.startReplaceGroup(-1385307957)
            val backChanged = composer.changed(personState)
            var backValue = composer.rememberedValue()
            if (backChanged || backValue === empty) {
                // The back action here is keyed to personState, not to the previous screen's
                // state. PersonDetailsScreen receives where to return to separately, as
                // returnScreen.
                backValue = ScreenStateAction(personState, 16)
                composer.updateRememberedValue(backValue)
            }
            val onBack = backValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385306028)
            val selectChanged = composer.changedInstance(viewModel)
            var selectValue = composer.rememberedValue()
            if (selectChanged || selectValue === empty) {
                // PersonSelectAction takes only viewModel, so it is rebuilt on exactly the
                // changedInstance check that guards it.
                selectValue = PersonSelectAction(viewModel)
                composer.updateRememberedValue(selectValue)
            }
            val onPersonSelect = selectValue as (Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385302625)
            val firstChanged = composer.changedInstance(viewModel)
            var firstValue = composer.rememberedValue()
            if (firstChanged || firstValue === empty) {
                firstValue = PairArgAction(viewModel, 1)
                composer.updateRememberedValue(firstValue)
            }
            val onPersonChange = firstValue as (Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385293051)
            val secondChanged = composer.changedInstance(viewModel)
            var secondValue = composer.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = PairArgAction(viewModel, 2)
                composer.updateRememberedValue(secondValue)
            }
            val onPersonUpdate = secondValue as (Any?, Any?) -> Unit
            composer.endReplaceGroup()
            val loading = isLoading(loadingState)
            // returnScreen and person are read through helper functions on each pass of this
            // branch, outside any replace group. Their values are not remembered.
            val returnScreen = personReturnScreen(personReturnScreenState)
            val person = selectedPerson(personState)
            // gender is used only to choose which index holder to read. It is not passed to
            // PersonDetailsScreen itself.
            val gender = person?.selectedPerson?.team?.team?.sex
            // Any null link in person?.selectedPerson?.team?.team?.sex, or a gender other than
            // WOMEN or MEN, gives a null index. WOMEN reads womenIndexState and MEN reads
            // menIndexState, never both.
            val genderIndex = when (gender) {
                Gender.WOMEN -> womenIndex(womenIndexState)
                Gender.MEN -> menIndex(menIndexState)
                else -> null
            }
            composer.startReplaceGroup(-1385274563)
            val historyChanged = composer.changed(personHistoryState)
            var historyValue = composer.rememberedValue()
            if (historyChanged || historyValue === empty) {
                // The history action wraps personHistoryState and is rebuilt only when that holder
                // changes. personState, which PersonDetailsScreen also depends on, does not affect
                // this action.
                historyValue = ScreenStateAction(personHistoryState, 17)
                composer.updateRememberedValue(historyValue)
            }
            val onHistory = historyValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385274107)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 18)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            // onPersonAction from the constructor reaches both PersonDetailsScreen and
            // TeamMembersScreen unwrapped. A change to that lambda therefore needs no remembered
            // wrapper to be refreshed.
            PersonDetailsScreen(
                onBack, onPersonSelect, onPersonChange, onPersonUpdate, loading, returnScreen, genderIndex,
                onHistory, onCompetition, onPersonAction, composer, 0
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.SEASON_SCHEDULE) {
            // SEASON_SCHEDULE and COMPETITION_DETAILS build the same four callbacks in the same
            // order: schedule, competition, race and continue. They differ only in the numbers
            // given to the wrappers and in whether the busy flag is named before the call or
            // computed inside it.
            composer.startReplaceGroup(6397946)
            composer.startReplaceGroup(-1385264826)
            val scheduleChanged = composer.changed(scheduleState)
            var scheduleValue = composer.rememberedValue()
            if (scheduleChanged || scheduleValue === empty) {
                scheduleValue = ScreenStateAction(scheduleState, 19)
                composer.updateRememberedValue(scheduleValue)
            }
            val onSchedule = scheduleValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385263096)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 20)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385261314)
            val raceChanged = composer.changed(raceState)
            var raceValue = composer.rememberedValue()
            if (raceChanged || raceValue === empty) {
                raceValue = ScreenStateAction(raceState, 21)
                composer.updateRememberedValue(raceValue)
            }
            val onRace = raceValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385259808)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                // ViewModelAction is built with each number from 0 to 11 exactly once across the
                // method. Continue takes 4 here, 5 in COMPETITION_DETAILS and 7 in
                // CUP_POINTS_TABLES, and the dialog callbacks below use the rest.
                continueValue = ViewModelAction(viewModel, 4)
                composer.updateRememberedValue(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.endReplaceGroup()
            // The busy argument is true when either check holds. For example, loading false and
            // preparing true gives true, and only false and false gives false. The same pair of
            // checks gates the busy column after the screen box.
            SeasonScheduleScreen(
                onSchedule, onCompetition, onRace, onContinue,
                isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState), composer
            )
            composer.endReplaceGroup()
        } else if (screen in arrayOf(
                ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, ScreenType.PRESEASON_TEAM_MEMBERS_MEN,
                ScreenType.TEAM_MEMBERS_WOMEN, ScreenType.TRAINING_TEAM_MEMBERS_WOMEN, ScreenType.TEAM_MEMBERS_MEN,
                ScreenType.TRAINING_TEAM_MEMBERS_MEN, ScreenType.TEAM_MEMBERS_SELECTION,
                ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN, ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN,
                ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
            )
        ) {
            // Any of the ten ScreenType values in the array above lands in this single branch.
            // They share one set of remembered callbacks and one TeamMembersScreen, and which of
            // them is being shown is passed on as currentScreen.
            composer.startReplaceGroup(7682648)
            composer.startReplaceGroup(-1385225458)
            // The six changed calls are joined with or rather than ||, so every one of them runs
            // on every pass. Each changed call reads and updates its own slot, and skipping some
            // through short-circuit evaluation would leave the next pass comparing against the
            // wrong slots.
            val resetChanged = composer.changed(screenState) or composer.changed(raceState) or
                composer.changed(membersSortState) or composer.changed(membersFilterState) or
                composer.changed(membersViewState) or composer.changed(membersSelectionState)
            var resetValue = composer.rememberedValue()
            if (resetChanged || resetValue === empty) {
                resetValue = MembersResetAction(
                    screenState, raceState, membersSortState, membersFilterState, membersViewState,
                    membersSelectionState
                )
                composer.updateRememberedValue(resetValue)
            }
            val onReset = resetValue as () -> Unit
            composer.endReplaceGroup()
            // screenState is read a second time here instead of reusing screen. In one pass both
            // reads give the same ScreenType unless something writes screenState between them.
            val currentScreen = screenState.value as ScreenType
            composer.startReplaceGroup(-1385171919)
            // This check combines viewModel and screenState with or, for the same reason as the
            // reset check above. MembersChangeAction captures both, so a change to either one
            // rebuilds it.
            val membersChanged = composer.changedInstance(viewModel) or composer.changed(screenState)
            var membersValue = composer.rememberedValue()
            if (membersChanged || membersValue === empty) {
                membersValue = MembersChangeAction(viewModel, screenState)
                composer.updateRememberedValue(membersValue)
            }
            // MembersChangeAction is cast to a six-argument lambda. The cast does not check the
            // arity, so a mismatch would surface only when TeamMembersScreen invokes it.
            val onMembersChange = membersValue as (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385152663)
            val moveChanged = composer.changedInstance(viewModel)
            var moveValue = composer.rememberedValue()
            if (moveChanged || moveValue === empty) {
                // TripleArgAction is built here with viewModel and 0, below with viewModel and 1,
                // and in SAVE_GAME with onSaveGameSlot and 2. Only the two built from viewModel
                // are rebuilt on a viewModel change.
                moveValue = TripleArgAction(viewModel, 0)
                composer.updateRememberedValue(moveValue)
            }
            val onMemberMove = moveValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385139362)
            val itemChanged = composer.changedInstance(viewModel)
            var itemValue = composer.rememberedValue()
            if (itemChanged || itemValue === empty) {
                // ViewModelItemAction is used only here, with 5, and is rebuilt whenever viewModel
                // changes.
                itemValue = ViewModelItemAction(viewModel, 5)
                composer.updateRememberedValue(itemValue)
            }
            val onMemberItem = itemValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385133608)
            val swapChanged = composer.changedInstance(viewModel)
            var swapValue = composer.rememberedValue()
            if (swapChanged || swapValue === empty) {
                swapValue = TripleArgAction(viewModel, 1)
                composer.updateRememberedValue(swapValue)
            }
            val onMemberSwap = swapValue as (Any?, Any?, Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385122261)
            val pairChanged = composer.changedInstance(viewModel)
            var pairValue = composer.rememberedValue()
            if (pairChanged || pairValue === empty) {
                pairValue = PairArgAction(viewModel, 3)
                composer.updateRememberedValue(pairValue)
            }
            val onMemberPair = pairValue as (Any?, Any?) -> Unit
            composer.endReplaceGroup()
            // busy, race and page are plain reads taken between remembered groups. They are not
            // stored in the composition, so they reflect the current holder values on every pass
            // of this branch.
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            val race = currentRace(raceState)
            val page = membersPage(membersPageState)
            composer.startReplaceGroup(-1385111453)
            val womenChanged = composer.changed(womenIndexState)
            var womenValue = composer.rememberedValue()
            if (womenChanged || womenValue === empty) {
                // The women and men actions take ScreenStateAction with 22 and 23. Across the
                // method, ScreenStateAction is built with each number from 12 to 29 exactly once.
                womenValue = ScreenStateAction(womenIndexState, 22)
                composer.updateRememberedValue(womenValue)
            }
            val onWomen = womenValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385109823)
            val menChanged = composer.changed(menIndexState)
            var menValue = composer.rememberedValue()
            if (menChanged || menValue === empty) {
                menValue = ScreenStateAction(menIndexState, 23)
                composer.updateRememberedValue(menValue)
            }
            val onMen = menValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385108180)
            var tabValue = composer.rememberedValue()
            if (tabValue === empty) {
                // The number 25 here and 26 in SELECT_TEAM keep the two StateSetter instances
                // apart. Each is built once in its own group.
                tabValue = StateSetter(selectedTabState, 25)
                composer.updateRememberedValue(tabValue)
            }
            val onTabChange = tabValue as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385104261)
            val referenceChanged = composer.changedInstance(viewModel)
            var referenceValue = composer.rememberedValue()
            if (referenceChanged || referenceValue === empty) {
                // ViewModelItemFunction is built with each number from 9 to 15 exactly once across
                // the method. This branch uses 12.
                referenceValue = ViewModelItemFunction(viewModel, 12)
                composer.updateRememberedValue(referenceValue)
            }
            composer.endReplaceGroup()
            val onMemberSelected = referenceValue as (Any?) -> Unit
            composer.startReplaceGroup(-1385100404)
            val menuChanged = composer.changed(menuState)
            var menuValue = composer.rememberedValue()
            if (menuChanged || menuValue === empty) {
                // menuState is wrapped as ScreenStateAction 24 here, as StateAction 11 in
                // CUP_POINTS_TABLES and as StateAction 14 in SEASON_RETIREMENTS. Each branch
                // rebuilds only its own wrapper when the holder changes.
                menuValue = ScreenStateAction(menuState, 24)
                composer.updateRememberedValue(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.endReplaceGroup()
            // TeamMembersScreen receives the twelve remembered callbacks, onMemberAction and
            // onPersonAction from the constructor, and the four values busy, race, page and
            // currentScreen. The argument order differs from the order in which the callbacks were
            // built, for example onMemberAction sits between onMemberMove and onMemberItem.
            TeamMembersScreen(
                onReset, currentScreen, onMembersChange, onMemberMove, onMemberAction, onMemberItem, onMemberSwap,
                onMemberPair, busy, race, page, onWomen, onMen, onTabChange, onMemberSelected, onPersonAction, onMenu,
                composer
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.COMPETITION_DETAILS) {
            // COMPETITION_DETAILS repeats the SEASON_SCHEDULE pattern with ScreenStateAction 25,
            // 26 and 27 and ViewModelAction 5. CompetitionDetailsScreen is called with no trailing
            // integer.
            composer.startReplaceGroup(11719282)
            composer.startReplaceGroup(-1385093050)
            val scheduleChanged = composer.changed(scheduleState)
            var scheduleValue = composer.rememberedValue()
            if (scheduleChanged || scheduleValue === empty) {
                scheduleValue = ScreenStateAction(scheduleState, 25)
                composer.updateRememberedValue(scheduleValue)
            }
            val onSchedule = scheduleValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385091320)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 26)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385089538)
            val raceChanged = composer.changed(raceState)
            var raceValue = composer.rememberedValue()
            if (raceChanged || raceValue === empty) {
                raceValue = ScreenStateAction(raceState, 27)
                composer.updateRememberedValue(raceValue)
            }
            val onRace = raceValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385088028)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelAction(viewModel, 5)
                composer.updateRememberedValue(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.endReplaceGroup()
            // busy is named before the call here, while SEASON_SCHEDULE computes the same
            // expression inside its argument list. Both evaluate it after all remembered groups
            // have closed.
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            CompetitionDetailsScreen(onSchedule, onCompetition, onRace, onContinue, busy, composer)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.CUP_POINTS_TABLES) {
            // This branch opens 50 inner replace groups, each holding one remembered callback. The
            // callbacks reach CupPointsTablesScreen in the same order as the groups, with busy,
            // expanded, seasonOver and results inserted after onContinue.
            composer.startReplaceGroup(-1385076103)
            composer.startReplaceGroup(-1385077976)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 28)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385076194)
            val summaryChanged = composer.changed(summaryRaceState)
            var summaryValue = composer.rememberedValue()
            if (summaryChanged || summaryValue === empty) {
                summaryValue = ScreenStateAction(summaryRaceState, 29)
                composer.updateRememberedValue(summaryValue)
            }
            val onSummaryRace = summaryValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385074705)
            val table1Changed = composer.changed(pointsTable1State)
            var table1Value = composer.rememberedValue()
            if (table1Changed || table1Value === empty) {
                // Tables 1 to 30 each get TableStateAction with a number one less than the table's
                // own, so pointsTable1State takes 0 and pointsTable12State takes 11. Each action
                // is rebuilt only when its own holder changes.
                table1Value = TableStateAction(pointsTable1State, 0)
                composer.updateRememberedValue(table1Value)
            }
            val onTable1 = table1Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385072689)
            val table2Changed = composer.changed(pointsTable2State)
            var table2Value = composer.rememberedValue()
            if (table2Changed || table2Value === empty) {
                table2Value = TableStateAction(pointsTable2State, 1)
                composer.updateRememberedValue(table2Value)
            }
            val onTable2 = table2Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385070675)
            val table3Changed = composer.changed(pointsTable3State)
            var table3Value = composer.rememberedValue()
            if (table3Changed || table3Value === empty) {
                table3Value = TableStateAction(pointsTable3State, 2)
                composer.updateRememberedValue(table3Value)
            }
            val onTable3 = table3Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385068723)
            val table4Changed = composer.changed(pointsTable4State)
            var table4Value = composer.rememberedValue()
            if (table4Changed || table4Value === empty) {
                table4Value = TableStateAction(pointsTable4State, 3)
                composer.updateRememberedValue(table4Value)
            }
            val onTable4 = table4Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385066763)
            val table5Changed = composer.changed(pointsTable5State)
            var table5Value = composer.rememberedValue()
            if (table5Changed || table5Value === empty) {
                table5Value = TableStateAction(pointsTable5State, 4)
                composer.updateRememberedValue(table5Value)
            }
            val onTable5 = table5Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385064554)
            val table6Changed = composer.changed(pointsTable6State)
            var table6Value = composer.rememberedValue()
            if (table6Changed || table6Value === empty) {
                table6Value = TableStateAction(pointsTable6State, 5)
                composer.updateRememberedValue(table6Value)
            }
            val onTable6 = table6Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385062311)
            val table7Changed = composer.changed(pointsTable7State)
            var table7Value = composer.rememberedValue()
            if (table7Changed || table7Value === empty) {
                table7Value = TableStateAction(pointsTable7State, 6)
                composer.updateRememberedValue(table7Value)
            }
            val onTable7 = table7Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385059976)
            val table8Changed = composer.changed(pointsTable8State)
            var table8Value = composer.rememberedValue()
            if (table8Changed || table8Value === empty) {
                table8Value = TableStateAction(pointsTable8State, 7)
                composer.updateRememberedValue(table8Value)
            }
            val onTable8 = table8Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385057676)
            val table9Changed = composer.changed(pointsTable9State)
            var table9Value = composer.rememberedValue()
            if (table9Changed || table9Value === empty) {
                table9Value = TableStateAction(pointsTable9State, 8)
                composer.updateRememberedValue(table9Value)
            }
            val onTable9 = table9Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385055501)
            val table10Changed = composer.changed(pointsTable10State)
            var table10Value = composer.rememberedValue()
            if (table10Changed || table10Value === empty) {
                table10Value = TableStateAction(pointsTable10State, 9)
                composer.updateRememberedValue(table10Value)
            }
            val onTable10 = table10Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385053356)
            val table11Changed = composer.changed(pointsTable11State)
            var table11Value = composer.rememberedValue()
            if (table11Changed || table11Value === empty) {
                table11Value = TableStateAction(pointsTable11State, 10)
                composer.updateRememberedValue(table11Value)
            }
            val onTable11 = table11Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385051177)
            val table12Changed = composer.changed(pointsTable12State)
            var table12Value = composer.rememberedValue()
            if (table12Changed || table12Value === empty) {
                table12Value = TableStateAction(pointsTable12State, 11)
                composer.updateRememberedValue(table12Value)
            }
            val onTable12 = table12Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385048906)
            val table13Changed = composer.changed(pointsTable13State)
            var table13Value = composer.rememberedValue()
            if (table13Changed || table13Value === empty) {
                table13Value = TableStateAction(pointsTable13State, 12)
                composer.updateRememberedValue(table13Value)
            }
            val onTable13 = table13Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385046670)
            val table14Changed = composer.changed(pointsTable14State)
            var table14Value = composer.rememberedValue()
            if (table14Changed || table14Value === empty) {
                table14Value = TableStateAction(pointsTable14State, 13)
                composer.updateRememberedValue(table14Value)
            }
            val onTable14 = table14Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385044562)
            val table15Changed = composer.changed(pointsTable15State)
            var table15Value = composer.rememberedValue()
            if (table15Changed || table15Value === empty) {
                table15Value = TableStateAction(pointsTable15State, 14)
                composer.updateRememberedValue(table15Value)
            }
            val onTable15 = table15Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385042570)
            val table16Changed = composer.changed(pointsTable16State)
            var table16Value = composer.rememberedValue()
            if (table16Changed || table16Value === empty) {
                table16Value = TableStateAction(pointsTable16State, 15)
                composer.updateRememberedValue(table16Value)
            }
            val onTable16 = table16Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385040330)
            val table17Changed = composer.changed(pointsTable17State)
            var table17Value = composer.rememberedValue()
            if (table17Changed || table17Value === empty) {
                table17Value = TableStateAction(pointsTable17State, 16)
                composer.updateRememberedValue(table17Value)
            }
            val onTable17 = table17Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385038092)
            val table18Changed = composer.changed(pointsTable18State)
            var table18Value = composer.rememberedValue()
            if (table18Changed || table18Value === empty) {
                table18Value = TableStateAction(pointsTable18State, 17)
                composer.updateRememberedValue(table18Value)
            }
            val onTable18 = table18Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385035916)
            val table19Changed = composer.changed(pointsTable19State)
            var table19Value = composer.rememberedValue()
            if (table19Changed || table19Value === empty) {
                table19Value = TableStateAction(pointsTable19State, 18)
                composer.updateRememberedValue(table19Value)
            }
            val onTable19 = table19Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385033732)
            val table20Changed = composer.changed(pointsTable20State)
            var table20Value = composer.rememberedValue()
            if (table20Changed || table20Value === empty) {
                table20Value = TableStateAction(pointsTable20State, 19)
                composer.updateRememberedValue(table20Value)
            }
            val onTable20 = table20Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385031299)
            val table21Changed = composer.changed(pointsTable21State)
            var table21Value = composer.rememberedValue()
            if (table21Changed || table21Value === empty) {
                table21Value = TableStateAction(pointsTable21State, 20)
                composer.updateRememberedValue(table21Value)
            }
            val onTable21 = table21Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385028832)
            val table22Changed = composer.changed(pointsTable22State)
            var table22Value = composer.rememberedValue()
            if (table22Changed || table22Value === empty) {
                table22Value = TableStateAction(pointsTable22State, 21)
                composer.updateRememberedValue(table22Value)
            }
            val onTable22 = table22Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385026273)
            val table23Changed = composer.changed(pointsTable23State)
            var table23Value = composer.rememberedValue()
            if (table23Changed || table23Value === empty) {
                table23Value = TableStateAction(pointsTable23State, 22)
                composer.updateRememberedValue(table23Value)
            }
            val onTable23 = table23Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385023749)
            val table24Changed = composer.changed(pointsTable24State)
            var table24Value = composer.rememberedValue()
            if (table24Changed || table24Value === empty) {
                table24Value = TableStateAction(pointsTable24State, 23)
                composer.updateRememberedValue(table24Value)
            }
            val onTable24 = table24Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385021350)
            val table25Changed = composer.changed(pointsTable25State)
            var table25Value = composer.rememberedValue()
            if (table25Changed || table25Value === empty) {
                table25Value = TableStateAction(pointsTable25State, 24)
                composer.updateRememberedValue(table25Value)
            }
            val onTable25 = table25Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385018981)
            val table26Changed = composer.changed(pointsTable26State)
            var table26Value = composer.rememberedValue()
            if (table26Changed || table26Value === empty) {
                table26Value = TableStateAction(pointsTable26State, 25)
                composer.updateRememberedValue(table26Value)
            }
            val onTable26 = table26Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385016578)
            val table27Changed = composer.changed(pointsTable27State)
            var table27Value = composer.rememberedValue()
            if (table27Changed || table27Value === empty) {
                table27Value = TableStateAction(pointsTable27State, 26)
                composer.updateRememberedValue(table27Value)
            }
            val onTable27 = table27Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385014083)
            val table28Changed = composer.changed(pointsTable28State)
            var table28Value = composer.rememberedValue()
            if (table28Changed || table28Value === empty) {
                table28Value = TableStateAction(pointsTable28State, 27)
                composer.updateRememberedValue(table28Value)
            }
            val onTable28 = table28Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385011623)
            val table29Changed = composer.changed(pointsTable29State)
            var table29Value = composer.rememberedValue()
            if (table29Changed || table29Value === empty) {
                table29Value = TableStateAction(pointsTable29State, 28)
                composer.updateRememberedValue(table29Value)
            }
            val onTable29 = table29Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385009291)
            val table30Changed = composer.changed(pointsTable30State)
            var table30Value = composer.rememberedValue()
            if (table30Changed || table30Value === empty) {
                table30Value = TableStateAction(pointsTable30State, 29)
                composer.updateRememberedValue(table30Value)
            }
            val onTable30 = table30Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385007105)
            val table31Changed = composer.changed(pointsTable31State)
            var table31Value = composer.rememberedValue()
            if (table31Changed || table31Value === empty) {
                // From table 31 on, the wrapper becomes StateAction with 0 to 3. The numbering
                // then runs through standings 4, competition details 5 and the following
                // StateAction groups up to menu 11 in this branch.
                table31Value = StateAction(pointsTable31State, 0)
                composer.updateRememberedValue(table31Value)
            }
            val onTable31 = table31Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385005599)
            val table32Changed = composer.changed(pointsTable32State)
            var table32Value = composer.rememberedValue()
            if (table32Changed || table32Value === empty) {
                table32Value = StateAction(pointsTable32State, 1)
                composer.updateRememberedValue(table32Value)
            }
            val onTable32 = table32Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385004026)
            val table33Changed = composer.changed(pointsTable33State)
            var table33Value = composer.rememberedValue()
            if (table33Changed || table33Value === empty) {
                table33Value = StateAction(pointsTable33State, 2)
                composer.updateRememberedValue(table33Value)
            }
            val onTable33 = table33Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385002298)
            val table34Changed = composer.changed(pointsTable34State)
            var table34Value = composer.rememberedValue()
            if (table34Changed || table34Value === empty) {
                table34Value = StateAction(pointsTable34State, 3)
                composer.updateRememberedValue(table34Value)
            }
            val onTable34 = table34Value as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1385000575)
            val standingsChanged = composer.changed(cupStandingsState)
            var standingsValue = composer.rememberedValue()
            if (standingsChanged || standingsValue === empty) {
                // Across the method, StateAction is built with each number from 0 to 21 exactly
                // once. Within CUP_POINTS_TABLES it uses 0 to 11.
                standingsValue = StateAction(cupStandingsState, 4)
                composer.updateRememberedValue(standingsValue)
            }
            val onStandings = standingsValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384998981)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelAction(viewModel, 7)
                composer.updateRememberedValue(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.endReplaceGroup()
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            // expanded, seasonOver and results are read between the continue group and the next
            // one. seasonOverState is cast straight to Boolean, so a null or non-Boolean value
            // throws on this branch only.
            val expanded = isCupExpanded(cupExpandedState)
            val seasonOver = seasonOverState.value as Boolean
            val results = cupResults(cupResultsState)
            composer.startReplaceGroup(-1384989569)
            // competitionState is checked a second time in this branch. It gets StateAction 5 here
            // and ScreenStateAction 28 at the top, so one change to the holder rebuilds both
            // wrappers in the same pass.
            val detailsCompetitionChanged = composer.changed(competitionState)
            var detailsCompetitionValue = composer.rememberedValue()
            if (detailsCompetitionChanged || detailsCompetitionValue === empty) {
                detailsCompetitionValue = StateAction(competitionState, 5)
                composer.updateRememberedValue(detailsCompetitionValue)
            }
            val onCompetitionDetails = detailsCompetitionValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384987055)
            val resultChanged = composer.changedInstance(viewModel)
            var resultValue = composer.rememberedValue()
            if (resultChanged || resultValue === empty) {
                resultValue = ViewModelItemFunction(viewModel, 14)
                composer.updateRememberedValue(resultValue)
            }
            composer.endReplaceGroup()
            val onResultSelected = resultValue as (Any?) -> Unit
            composer.startReplaceGroup(-1384984990)
            val detailsChanged = composer.changed(cupDetailsState)
            var detailsValue = composer.rememberedValue()
            if (detailsChanged || detailsValue === empty) {
                detailsValue = StateAction(cupDetailsState, 6)
                composer.updateRememberedValue(detailsValue)
            }
            val onCupDetails = detailsValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384983376)
            val firstChanged = composer.changedInstance(viewModel)
            var firstValue = composer.rememberedValue()
            if (firstChanged || firstValue === empty) {
                // The three unnamed actions onFirstAction, onSecondAction and onThirdAction use
                // ViewModelActionFunction 22, 23 and 25. The 24 between them belongs to
                // LOAD_GAME's confirm.
                firstValue = ViewModelActionFunction(viewModel, 22)
                composer.updateRememberedValue(firstValue)
            }
            composer.endReplaceGroup()
            val onFirstAction = firstValue as () -> Unit
            composer.startReplaceGroup(-1384981330)
            val secondChanged = composer.changedInstance(viewModel)
            var secondValue = composer.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = ViewModelActionFunction(viewModel, 23)
                composer.updateRememberedValue(secondValue)
            }
            composer.endReplaceGroup()
            val onSecondAction = secondValue as () -> Unit
            composer.startReplaceGroup(-1384979357)
            val filterChanged = composer.changed(cupFilterState)
            var filterValue = composer.rememberedValue()
            if (filterChanged || filterValue === empty) {
                filterValue = StateAction(cupFilterState, 7)
                composer.updateRememberedValue(filterValue)
            }
            val onFilter = filterValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384977731)
            val sortChanged = composer.changed(cupSortState)
            var sortValue = composer.rememberedValue()
            if (sortChanged || sortValue === empty) {
                sortValue = StateAction(cupSortState, 8)
                composer.updateRememberedValue(sortValue)
            }
            val onSort = sortValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384977317)
            val pageChanged = composer.changed(cupPageState)
            var pageValue = composer.rememberedValue()
            if (pageChanged || pageValue === empty) {
                pageValue = StateAction(cupPageState, 9)
                composer.updateRememberedValue(pageValue)
            }
            val onPage = pageValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384975921)
            val itemChanged = composer.changedInstance(viewModel)
            var itemValue = composer.rememberedValue()
            if (itemChanged || itemValue === empty) {
                itemValue = ViewModelItemFunction(viewModel, 15)
                composer.updateRememberedValue(itemValue)
            }
            composer.endReplaceGroup()
            val onItem = itemValue as (Any?) -> Unit
            composer.startReplaceGroup(-1384973923)
            val historyChanged = composer.changed(cupHistoryState)
            var historyValue = composer.rememberedValue()
            if (historyChanged || historyValue === empty) {
                historyValue = StateAction(cupHistoryState, 10)
                composer.updateRememberedValue(historyValue)
            }
            val onHistory = historyValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384972466)
            val thirdChanged = composer.changedInstance(viewModel)
            var thirdValue = composer.rememberedValue()
            if (thirdChanged || thirdValue === empty) {
                thirdValue = ViewModelActionFunction(viewModel, 25)
                composer.updateRememberedValue(thirdValue)
            }
            composer.endReplaceGroup()
            val onThirdAction = thirdValue as () -> Unit
            composer.startReplaceGroup(-1384970485)
            val menuChanged = composer.changed(menuState)
            var menuValue = composer.rememberedValue()
            if (menuChanged || menuValue === empty) {
                menuValue = StateAction(menuState, 11)
                composer.updateRememberedValue(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.endReplaceGroup()
            // The call takes 50 callbacks and four values, with composer last and no trailing
            // integer. An added table holder needs its own group and a matching argument in this
            // list.
            CupPointsTablesScreen(
                onCompetition, onSummaryRace, onTable1, onTable2, onTable3, onTable4, onTable5, onTable6, onTable7,
                onTable8, onTable9, onTable10, onTable11, onTable12, onTable13, onTable14, onTable15, onTable16,
                onTable17, onTable18, onTable19, onTable20, onTable21, onTable22, onTable23, onTable24, onTable25,
                onTable26, onTable27, onTable28, onTable29, onTable30, onTable31, onTable32, onTable33, onTable34,
                onStandings, onContinue, busy, expanded, seasonOver, results, onCompetitionDetails,
                onResultSelected, onCupDetails, onFirstAction, onSecondAction, onFilter, onSort, onPage, onItem,
                onHistory, onThirdAction, onMenu, composer
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.RACE_SUMMARY_ALL) {
            composer.startReplaceGroup(-1384966579)
            // summaryRaceState is cast to Race here. CUP_POINTS_TABLES only wraps it in
            // ScreenStateAction 29, so the cast runs only when a race summary screen is shown.
            val race = summaryRaceState.value as Race
            val results = raceResultsState.value as List<*>
            composer.startReplaceGroup(-1384962699)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 26)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            // RaceSummaryAllScreen gets a single remembered callback. raceResultsState is cast to
            // List<*> without a helper.
            RaceSummaryAllScreen(race, results, continueValue as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.RACE_SUMMARY_TEAM) {
            composer.startReplaceGroup(-1384958531)
            val race = summaryRaceState.value as Race
            val results = raceResultsState.value as List<*>
            composer.startReplaceGroup(-1384954686)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                // This branch adds a competition action, StateAction 12, which RACE_SUMMARY_ALL
                // does not have. Both race summary branches share the race and results reads.
                competitionValue = StateAction(competitionState, 12)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384952202)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 27)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            RaceSummaryTeamScreen(race, results, onCompetition, continueValue as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.COMPETITION_SUMMARY_ALL) {
            composer.startReplaceGroup(-1384947774)
            // competitionState.value is cast to CompetitionInfo. This is the same holder other
            // branches only wrap in actions, so it must hold a CompetitionInfo whenever a
            // competition summary screen is shown.
            val competition = competitionState.value as CompetitionInfo
            val results = competitionResultsState.value as List<*>
            val teams = competitionTeams(competitionTeamsState)
            composer.startReplaceGroup(-1384941855)
            val standingsChanged = composer.changed(cupStandingsState)
            var standingsValue = composer.rememberedValue()
            if (standingsChanged || standingsValue === empty) {
                // cupStandingsState gets StateAction 13 here and StateAction 4 in
                // CUP_POINTS_TABLES, each guarded by a change check on the holder.
                standingsValue = StateAction(cupStandingsState, 13)
                composer.updateRememberedValue(standingsValue)
            }
            val onStandings = standingsValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384940391)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 12)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            CompetitionSummaryAllScreen(
                competition, results, teams, onStandings, continueValue as () -> Unit, composer, 0
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.COMPETITION_SUMMARY_TEAM) {
            composer.startReplaceGroup(-1384935925)
            val competition = competitionState.value as CompetitionInfo
            val results = competitionResultsState.value as List<*>
            composer.startReplaceGroup(-1384931363)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 13)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            // COMPETITION_SUMMARY_TEAM passes no teams list and no standings action, only
            // competition, results and continue.
            CompetitionSummaryTeamScreen(competition, results, continueValue as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.SEASON_RETIREMENTS) {
            composer.startReplaceGroup(-1384926750)
            // retiredPersons is read through retirements before any group opens. busy is read
            // between the second and third groups, so neither read is remembered.
            val retiredPersons = retirements(retirementsState)
            composer.startReplaceGroup(-1384924279)
            val menuChanged = composer.changed(menuState)
            var menuValue = composer.rememberedValue()
            if (menuChanged || menuValue === empty) {
                menuValue = StateAction(menuState, 14)
                composer.updateRememberedValue(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384922578)
            val firstChanged = composer.changedInstance(viewModel)
            var firstValue = composer.rememberedValue()
            if (firstChanged || firstValue === empty) {
                firstValue = ViewModelItemFunction(viewModel, 9)
                composer.updateRememberedValue(firstValue)
            }
            composer.endReplaceGroup()
            val onFirstItem = firstValue as (Any?) -> Unit
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            composer.startReplaceGroup(-1384918607)
            val secondChanged = composer.changedInstance(viewModel)
            var secondValue = composer.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = ViewModelItemFunction(viewModel, 10)
                composer.updateRememberedValue(secondValue)
            }
            composer.endReplaceGroup()
            val onSecondItem = secondValue as (Any?) -> Unit
            composer.startReplaceGroup(-1384916668)
            val detailsChanged = composer.changed(cupDetailsState)
            var detailsValue = composer.rememberedValue()
            if (detailsChanged || detailsValue === empty) {
                detailsValue = StateAction(cupDetailsState, 15)
                composer.updateRememberedValue(detailsValue)
            }
            val onDetails = detailsValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384915120)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 14)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            // The arguments alternate callbacks and values in this order: list, menu, first item,
            // busy, second item, details, continue. It does not follow the order in which the
            // groups were built.
            SeasonRetirementsScreen(
                retiredPersons, onMenu, onFirstItem, busy, onSecondItem, onDetails, continueValue as () -> Unit,
                composer, 0
            )
            composer.endReplaceGroup()
        } else if (screen == ScreenType.SEASON_SUMMARY) {
            composer.startReplaceGroup(-1384911015)
            val summary = seasonSummary(seasonSummaryState)
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            // seasonOverState is cast to Boolean here as in CUP_POINTS_TABLES. This is the only
            // branch that also passes showSummaryFlag.
            val seasonOver = seasonOverState.value as Boolean
            composer.startReplaceGroup(-1384901868)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 15)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            val onContinue = continueValue as () -> Unit
            composer.startReplaceGroup(-1384899200)
            val competitionChanged = composer.changed(competitionState)
            var competitionValue = composer.rememberedValue()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = StateAction(competitionState, 16)
                composer.updateRememberedValue(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.endReplaceGroup()
            SeasonSummaryScreen(summary, showSummaryFlag, busy, seasonOver, onContinue, onCompetition, composer, 0)
            composer.endReplaceGroup()
        } else if (screen == ScreenType.WARNED_RESERVED_PERSONS) {
            composer.startReplaceGroup(-1384894591)
            // The three person lists are read through separate helpers from three holders.
            // Continue is the only callback this screen receives.
            val warned = warnedPersons(warnedPersonsState)
            val reserved = reservedPersons(reservedPersonsState)
            val otherReserved = otherReservedPersons(otherReservedPersonsState)
            composer.startReplaceGroup(-1384891021)
            val continueChanged = composer.changedInstance(viewModel)
            var continueValue = composer.rememberedValue()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 16)
                composer.updateRememberedValue(continueValue)
            }
            composer.endReplaceGroup()
            WarnedReservedPersonsScreen(warned, reserved, otherReserved, continueValue as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else {
            // Screen types with no branch above open and close an empty group under their own key.
            // The screen box then has no child, while the busy area and the dialogs below still
            // run.
            composer.startReplaceGroup(18144404)
            composer.endReplaceGroup()
        }
        // Matches the composer.startReusableNode that opened the screen box. Everything after this
        // is outside that box but still inside the root box, which is closed on the last line of
        // the method.
        composer.endNode()

        // For example, loading false and preparing false take this branch. loading true with
        // preparing false, or preparing true with either value of loading, take the else branch
        // with the busy column.
        if (!isLoading(loadingState) && !isPreparingStatistics(preparingStatisticsState)) {
            composer.startReplaceGroup(794432308)
            // screenState is read again in this busy-free branch and passed to i9.C_2.c as its
            // first argument.
            val currentScreen = screenState.value as ScreenType
            composer.startReplaceGroup(1549649769)
            // The content wrapper is rebuilt only when composer.changed reports a change to
            // content.
            val contentChanged = composer.changed(content)
            var contentValue = composer.rememberedValue()
            if (contentChanged || contentValue === empty) {
                contentValue = StateAction(content, 18)
                composer.updateRememberedValue(contentValue)
            }
            val onContent = contentValue as () -> Unit
            composer.endReplaceGroup()
            // tab and menuFlagValue are read through helpers on each pass and are not remembered.
            // Only the content and tab-select callbacks are.
            val tab = selectedTab(selectedTabState)
            val menuFlagValue = menuFlag(menuState)
            composer.startReplaceGroup(1549652289)
            val tabChanged = composer.changedInstance(viewModel)
            var tabValue = composer.rememberedValue()
            if (tabChanged || tabValue === empty) {
                // TabSelectAction captures viewModel and selectedTabState together with 5, but
                // only changedInstance(viewModel) is checked. A different selectedTabState holder
                // alone does not rebuild it.
                tabValue = TabSelectAction(5, viewModel, selectedTabState)
                composer.updateRememberedValue(tabValue)
            }
            val onTabSelect = tabValue as (Any?) -> Unit
            composer.endReplaceGroup()
            // i9.C_2.c takes the current screen, the content action, tab, the menu flag, a 0,
            // onTabSelect and the composer, then 0 and 16, which are passed through as given.
            i9.C_2.c(currentScreen, onContent, tab, menuFlagValue, 0, onTabSelect, composer, 0, 16)
            composer.endReplaceGroup()
        } else {
            // This branch runs while loading or preparing statistics is active. It builds one
            // full-size column whose content depends on isLoadingAd and isPreparingStatistics.
            composer.startReplaceGroup(792070790)
            // Column with the loading messages
            val columnModifier = modifier.fillMaxSize()
            // The column policy comes from C.w_2.a with Arrangement.Center and
            // Alignment.CenterHorizontally, and is passed 54 as given.
            val columnPolicy = C.w_2.a(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            val columnHash = S.d_2.x(composer)
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val columnFactory = E0.f_2.a()
            if (composer.applier !is Applier<*>) {
                S.d_2.z()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            S.d_2.M(composer, E0.f_2.c(), columnPolicy)
            S.d_2.M(composer, E0.f_2.e(), columnLocals)
            val columnHashSetter = E0.f_2.b()
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                LayoutSupport.applyCompositeKeyHash(columnHash, composer, columnHash, columnHashSetter)
            }
            S.d_2.M(composer, E0.f_2.d(), columnMaterialized)
            // P.q0_2.a is the column's first child and is called on every pass of this branch,
            // before either message row. It reads two colors from P.t0_2.l(composer).
            P.q0_2.a(null, P.t0_2.l(composer).primaryContainer.value.toLong(), 0.0f, P.t0_2.l(composer).secondary.value.toLong(), 0, composer, 0, 21)
            // The ad group is opened whether or not an ad is loading. When isLoadingAd is false
            // the group stays empty, and the statistics group that follows keeps its own fixed
            // key.
            composer.startReplaceGroup(-1384867263)
            val loadingAd = isLoadingAd(loadingAdState)
            val rowAlignment = Alignment.Top
            if (loadingAd) {
                val adPadding = modifier.padding(4f.dp)
                // The 4 dp padding comes before the background and the 8 dp padding after it. The
                // colored area is therefore inset 4 dp from the column edge, and the text sits 8
                // dp inside that area.
                val adModifier = (
                    adPadding.background(P.t0_2.l(composer).primaryContainer)
                ).padding(8f.dp)
                val adPolicy = C.Q_2.a(Arrangement.Start, rowAlignment, composer, 0)
                val adHash = S.d_2.x(composer)
                val adLocals = composer.currentCompositionLocalMap
                val adMaterialized = composer.materialize(adModifier)
                val adFactory = E0.f_2.a()
                if (composer.applier !is Applier<*>) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(adFactory)
                } else {
                    composer.useNode()
                }
                S.d_2.M(composer, E0.f_2.c(), adPolicy)
                S.d_2.M(composer, E0.f_2.e(), adLocals)
                val adHashSetter = E0.f_2.b()
                if (composer.inserting || composer.rememberedValue() != adHash) {
                    LayoutSupport.applyCompositeKeyHash(adHash, composer, adHash, adHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), adMaterialized)
                val textColor = P.t0_2.l(composer).onSecondaryContainer.value.toLong()
                val fontWeight = FontWeight.SemiBold
                // The message is the fixed text plus a countdown only when adCountdownState is
                // above zero. For example, 5 gives the text ending in "5 sec", while 0 or a
                // negative value adds nothing, leaving the trailing space. adCountdownState is
                // read and cast to Number twice.
                P.v1_2.b(
                    "Loading Ad, please, wait... " +
                        (if ((adCountdownState.value as Number).toInt() > 0)
                            "${(adCountdownState.value as Number).toInt()} sec" else ""),
                    null, textColor, 0L, fontWeight, 0L, null, 0L,
                    0, false, 10, 0, null, composer, 196608, 3072, 122842
                )
                // endNode sits inside the if, paired with the startReusableNode of the ad row.
                // When no ad is loading, neither call runs.
                composer.endNode()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1384846861)
            // When preparation is active this group adds two rows to the column, a message row and
            // a progress row, each with its own node.
            if (isPreparingStatistics(preparingStatisticsState)) {
                // outerPadding and innerPadding are shared by both statistics rows, so the two
                // rows get the same 4 dp outer and 8 dp inner spacing as the ad row.
                val outerPadding = 4f
                val statsPadding = modifier.padding(outerPadding.dp)
                val statsBackground = statsPadding.background(P.t0_2.l(composer).primaryContainer)
                val innerPadding = 8f
                val statsModifier = statsBackground.padding(innerPadding.dp)
                val rowArrangement = Arrangement.Start
                val statsPolicy = C.Q_2.a(rowArrangement, rowAlignment, composer, 0)
                val statsHash = S.d_2.x(composer)
                val statsLocals = composer.currentCompositionLocalMap
                val statsMaterialized = composer.materialize(statsModifier)
                val statsFactory = E0.f_2.a()
                if (composer.applier !is Applier<*>) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(statsFactory)
                } else {
                    composer.useNode()
                }
                S.d_2.M(composer, E0.f_2.c(), statsPolicy)
                S.d_2.M(composer, E0.f_2.e(), statsLocals)
                val statsHashSetter = E0.f_2.b()
                if (composer.inserting || composer.rememberedValue() != statsHash) {
                    LayoutSupport.applyCompositeKeyHash(statsHash, composer, statsHash, statsHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), statsMaterialized)
                // This text uses the same color source and weight as the ad message. The first
                // integer after composer is passed as 196614 here and as 196608 there.
                P.v1_2.b(
                    "Preparing statistics, please, do not interrupt...", null, P.t0_2.l(composer).onSecondaryContainer.value.toLong(), 0L,
                    FontWeight.SemiBold, 0L, null, 0L, 0, false, 10, 0, null, composer, 196614, 3072, 122842
                )
                // The message row is closed before the progress row starts, so the two rows are
                // siblings in the column rather than nested.
                composer.endNode()
                val progressPadding = modifier.padding(outerPadding.dp)
                val progressModifier = (
                    progressPadding.background(P.t0_2.l(composer).primaryContainer)
                ).padding(innerPadding.dp)
                val progressPolicy = C.Q_2.a(rowArrangement, rowAlignment, composer, 0)
                val progressHash = S.d_2.x(composer)
                val progressLocals = composer.currentCompositionLocalMap
                val progressMaterialized = composer.materialize(progressModifier)
                val progressFactory = E0.f_2.a()
                if (composer.applier !is Applier<*>) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(progressFactory)
                } else {
                    composer.useNode()
                }
                S.d_2.M(composer, E0.f_2.c(), progressPolicy)
                S.d_2.M(composer, E0.f_2.e(), progressLocals)
                val progressHashSetter = E0.f_2.b()
                if (composer.inserting || composer.rememberedValue() != progressHash) {
                    LayoutSupport.applyCompositeKeyHash(progressHash, composer, progressHash, progressHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), progressMaterialized)
                val progressColor = P.t0_2.l(composer).onSecondaryContainer.value.toLong()
                // One value feeds both the size modifier from height and the size argument of
                // P.q0_2.b.
                val indicatorSize = 16f
                val indicatorModifier = modifier.height(indicatorSize.dp)
                composer.startReplaceGroup(1396824499)
                val progressChanged = composer.changed(statisticsProgressState)
                var progressValue = composer.rememberedValue()
                if (progressChanged || progressValue === empty) {
                    // StateAction 17 wraps statisticsProgressState and is passed to P.q0_2.b as
                    // its first argument. It is rebuilt only when that holder changes.
                    progressValue = StateAction(statisticsProgressState, 17)
                    composer.updateRememberedValue(progressValue)
                }
                val progress = progressValue as () -> Unit
                composer.endReplaceGroup()
                // P.q0_2.b receives the wrapped progress, indicatorModifier, the color and
                // indicatorSize, with the remaining arguments passed as given.
                P.q0_2.b(progress, indicatorModifier, progressColor, 0L, 0, indicatorSize, null, composer, 196656, 88)
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the loading column. The composer.endReplaceGroup before it closes the
            // statistics group, and the one after it closes the group opened at the start of this
            // else branch.
            composer.endNode()
            composer.endReplaceGroup()
        }

        // Dialogs shown above the current screen
        composer.startReplaceGroup(1549658411)
        // The dialog calls from here on run on every pass, whatever the screen and whether or not
        // the app is busy. Each dialog gets a state-backed action and one or two ViewModelAction
        // callbacks, each remembered in its own group.
        val filterDialogChanged = composer.changed(notConsentDialogState)
        var filterDialogValue = composer.rememberedValue()
        if (filterDialogChanged || filterDialogValue === empty) {
            filterDialogValue = StateAction(notConsentDialogState, 19)
            composer.updateRememberedValue(filterDialogValue)
        }
        val onFilterDialog = filterDialogValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549659948)
        val filterConfirmChanged = composer.changedInstance(viewModel)
        var filterConfirmValue = composer.rememberedValue()
        if (filterConfirmChanged || filterConfirmValue === empty) {
            filterConfirmValue = ViewModelAction(viewModel, 10)
            composer.updateRememberedValue(filterConfirmValue)
        }
        val onFilterConfirm = filterConfirmValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549663567)
        val filterCancelChanged = composer.changedInstance(viewModel)
        var filterCancelValue = composer.rememberedValue()
        if (filterCancelChanged || filterCancelValue === empty) {
            filterCancelValue = ViewModelAction(viewModel, 11)
            composer.updateRememberedValue(filterCancelValue)
        }
        val onFilterCancel = filterCancelValue as () -> Unit
        composer.endReplaceGroup()
        // c_2.h receives the notConsentDialogState action and ViewModelAction 10 and 11.
        com.bumptech.glide.c_2.h(onFilterDialog, onFilterConfirm, onFilterCancel, composer, 0)
        composer.startReplaceGroup(1549670914)
        val yearDialogChanged = composer.changed(upgradeDatabaseDialogState)
        var yearDialogValue = composer.rememberedValue()
        if (yearDialogChanged || yearDialogValue === empty) {
            yearDialogValue = StateAction(upgradeDatabaseDialogState, 21)
            composer.updateRememberedValue(yearDialogValue)
        }
        val onYearDialog = yearDialogValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549672171)
        val yearConfirmChanged = composer.changedInstance(viewModel)
        var yearConfirmValue = composer.rememberedValue()
        if (yearConfirmChanged || yearConfirmValue === empty) {
            yearConfirmValue = ViewModelAction(viewModel, 0)
            composer.updateRememberedValue(yearConfirmValue)
        }
        val onYearConfirm = yearConfirmValue as () -> Unit
        composer.endReplaceGroup()
        // The upgrade-database dialog pairs StateAction 21 and ViewModelAction 0 with
        // onItemSelected, which comes from the constructor unwrapped.
        com.bumptech.glide.c_2.l(onYearDialog, onYearConfirm, onItemSelected, composer, 0)
        composer.startReplaceGroup(1549677893)
        val modeDialogChanged = composer.changed(wrongDbMessageState)
        var modeDialogValue = composer.rememberedValue()
        if (modeDialogChanged || modeDialogValue === empty) {
            modeDialogValue = ScreenStateAction(wrongDbMessageState, 12)
            composer.updateRememberedValue(modeDialogValue)
        }
        val onModeDialog = modeDialogValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549679241)
        val modeConfirmChanged = composer.changedInstance(viewModel)
        var modeConfirmValue = composer.rememberedValue()
        if (modeConfirmChanged || modeConfirmValue === empty) {
            modeConfirmValue = ViewModelAction(viewModel, 1)
            composer.updateRememberedValue(modeConfirmValue)
        }
        val onModeConfirm = modeConfirmValue as () -> Unit
        composer.endReplaceGroup()
        // wrongDbMessageState is wrapped as ScreenStateAction 12 and paired with ViewModelAction
        // 1.
        com.bumptech.glide.c_2.m(onModeDialog, onModeConfirm, composer, 0)
        composer.startReplaceGroup(1549683556)
        val membersDialogChanged = composer.changed(adsFailedDialogState)
        var membersDialogValue = composer.rememberedValue()
        if (membersDialogChanged || membersDialogValue === empty) {
            membersDialogValue = ScreenStateAction(adsFailedDialogState, 13)
            composer.updateRememberedValue(membersDialogValue)
        }
        val onMembersDialog = membersDialogValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549684880)
        val membersConfirmChanged = composer.changedInstance(viewModel)
        var membersConfirmValue = composer.rememberedValue()
        if (membersConfirmChanged || membersConfirmValue === empty) {
            membersConfirmValue = ViewModelAction(viewModel, 2)
            composer.updateRememberedValue(membersConfirmValue)
        }
        val onMembersConfirm = membersConfirmValue as () -> Unit
        composer.endReplaceGroup()
        // adsFailedDialogState uses ScreenStateAction 13 with ViewModelAction 2.
        com.bumptech.glide.c_2.a(onMembersDialog, onMembersConfirm, composer, 0)
        composer.startReplaceGroup(1549689830)
        val womenDialogChanged = composer.changed(halavaDialogState)
        var womenDialogValue = composer.rememberedValue()
        if (womenDialogChanged || womenDialogValue === empty) {
            womenDialogValue = ScreenStateAction(halavaDialogState, 14)
            composer.updateRememberedValue(womenDialogValue)
        }
        val onWomenDialog = womenDialogValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1549690574)
        val womenConfirmChanged = composer.changedInstance(viewModel)
        var womenConfirmValue = composer.rememberedValue()
        if (womenConfirmChanged || womenConfirmValue === empty) {
            womenConfirmValue = ViewModelAction(viewModel, 3)
            composer.updateRememberedValue(womenConfirmValue)
        }
        val onWomenConfirm = womenConfirmValue as () -> Unit
        composer.endReplaceGroup()
        // halavaDialogState uses ScreenStateAction 14 with ViewModelAction 3.
        com.bumptech.glide.c_2.b(onWomenDialog, onWomenConfirm, composer, 0)
        // saveableInputs has no elements and is built anew on each pass before being passed to
        // D9.d_2.S.
        val saveableInputs = arrayOf<Any>()
        composer.startReplaceGroup(1549695344)
        var whatsNewInitValue = composer.rememberedValue()
        if (whatsNewInitValue === empty) {
            // StaticAction 14 captures nothing from this class, so it is built once and never
            // rebuilt.
            whatsNewInitValue = StaticAction(14)
            composer.updateRememberedValue(whatsNewInitValue)
        }
        val whatsNewInit = whatsNewInitValue as () -> Unit
        composer.endReplaceGroup()
        // The result of D9.d_2.S is cast to MutableState. whatsNewDialogState is then used both by
        // the dialog call and by WhatsNewEffect.
        val whatsNewDialogState = D9.d_2.S(saveableInputs, null, whatsNewInit, composer, 3072, 6) as MutableState<Any?>
        composer.startReplaceGroup(1549698268)
        // loading is read again here, separately from the busy checks above, and decides together
        // with the two what's-new checks whether the dialog is composed.
        val loading = isLoading(loadingState)
        // All three must hold: not loading, whatsNewVisibleState true, and isWhatsNewSeen false.
        // Statistics preparation is not checked here. whatsNewVisibleState is read as a Boolean
        // here and again for the effect below, and the cast throws on null or any other type.
        if (!loading && (whatsNewVisibleState.value as Boolean) && !isWhatsNewSeen(whatsNewSeenState)) {
            val whatsNewIcon = AppIcons.whatsNew
            composer.startReplaceGroup(1549710580)
            val whatsNewConfirmChanged = composer.changedInstance(viewModel)
            var whatsNewConfirmValue = composer.rememberedValue()
            if (whatsNewConfirmChanged || whatsNewConfirmValue === empty) {
                whatsNewConfirmValue = ViewModelAction(viewModel, 6)
                composer.updateRememberedValue(whatsNewConfirmValue)
            }
            val onWhatsNewConfirm = whatsNewConfirmValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1549712726)
            var whatsNewDismissValue = composer.rememberedValue()
            if (whatsNewDismissValue === empty) {
                // StaticAction 15 is built once, like StaticAction 14, and is the dismiss
                // callback.
                whatsNewDismissValue = StaticAction(15)
                composer.updateRememberedValue(whatsNewDismissValue)
            }
            val onWhatsNewDismiss = whatsNewDismissValue as () -> Unit
            composer.endReplaceGroup()
            // i9.C_2.b is given whatsNewDialogState, the "What's New" title, AppIcons.whatsNew,
            // the confirm and dismiss actions and false, with 25008 and 32 passed as given.
            i9.C_2.b(
                whatsNewDialogState, "What's New", whatsNewIcon, onWhatsNewConfirm, onWhatsNewDismiss, false,
                composer, 25008, 32
            )
        }
        // This group closes whether or not the dialog ran. When the condition is false it contains
        // no inner groups.
        composer.endReplaceGroup()
        val whatsNewVisible = whatsNewVisibleState.value as Boolean
        composer.startReplaceGroup(1549715244)
        // WhatsNewEffect holds both the dialog state and whatsNewVisibleState, so a change to
        // either rebuilds it. whatsNewVisible is passed alongside it to S.I_2.d.
        val whatsNewEffectChanged = composer.changed(whatsNewVisibleState) or composer.changed(whatsNewDialogState)
        var whatsNewEffectValue = composer.rememberedValue()
        if (whatsNewEffectChanged || whatsNewEffectValue === empty) {
            whatsNewEffectValue = WhatsNewEffect(whatsNewDialogState, whatsNewVisibleState, null)
            composer.updateRememberedValue(whatsNewEffectValue)
        }
        val whatsNewEffect = whatsNewEffectValue as (Any?, Any?) -> Any?
        composer.endReplaceGroup()
        // S.I_2.d receives the remembered effect and whatsNewVisible on every pass, whatever the
        // condition above decided.
        S.I_2.d(composer, whatsNewEffect, whatsNewVisible)
        val infoVisible = isInfoDialogVisible(dbNotInitializedState)
        // This call takes 0 and composer before the callback and the visibility flag, unlike the
        // dialog calls above. onInfoDialogAction comes from the constructor unwrapped.
        com.bumptech.glide.c_2.c(0, composer, onInfoDialogAction, infoVisible)
        val confirmVisible = isConfirmDialogVisible(raceFailedDialogState)
        composer.startReplaceGroup(1549723174)
        val confirmDialogChanged = composer.changedInstance(viewModel)
        var confirmDialogValue = composer.rememberedValue()
        if (confirmDialogChanged || confirmDialogValue === empty) {
            confirmDialogValue = ViewModelAction(viewModel, 8)
            composer.updateRememberedValue(confirmDialogValue)
        }
        val onConfirmDialog = confirmDialogValue as () -> Unit
        composer.endReplaceGroup()
        // c_2.i follows the same argument order as c_2.c, pairing ViewModelAction 8 with the flag
        // from raceFailedDialogState.
        com.bumptech.glide.c_2.i(0, composer, onConfirmDialog, confirmVisible)
        // message comes from dbUpgradeErrorState through dialogMessage and is passed to c_2.d with
        // ViewModelAction 9.
        val message = dialogMessage(dbUpgradeErrorState)
        composer.startReplaceGroup(1549726594)
        val messageChanged = composer.changedInstance(viewModel)
        var messageValue = composer.rememberedValue()
        if (messageChanged || messageValue === empty) {
            messageValue = ViewModelAction(viewModel, 9)
            composer.updateRememberedValue(messageValue)
        }
        val onMessageDismiss = messageValue as () -> Unit
        composer.endReplaceGroup()
        com.bumptech.glide.c_2.d(message, onMessageDismiss, composer, 0)
        // pendingActionState is cast to Boolean, so a null or non-Boolean value throws on every
        // pass, not only on one screen.
        val pendingAction = pendingActionState.value as Boolean
        composer.startReplaceGroup(1549729839)
        // Both changed calls run on every pass because they are joined with or.
        // PendingActionEffect captures pendingActionState and onPendingAction, so a change to
        // either one rebuilds it.
        val pendingChanged = composer.changed(pendingActionState) or composer.changed(onPendingAction)
        var pendingEffectValue = composer.rememberedValue()
        if (pendingChanged || pendingEffectValue === empty) {
            pendingEffectValue = PendingActionEffect(pendingActionState, null, onPendingAction)
            composer.updateRememberedValue(pendingEffectValue)
        }
        val pendingEffect = pendingEffectValue as (Any?, Any?) -> Any?
        composer.endReplaceGroup()
        // S.I_2.d receives the pending effect and pendingAction. It is the last call before the
        // root box is closed.
        S.I_2.d(composer, pendingEffect, pendingAction)
        // Closes the root box, matching the first composer.startReusableNode in this method.
        composer.endNode()
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The runtime calls the lambda with composer first and changed second. invoke swaps them
        // into compose's changed-first order, so code that calls compose directly must pass
        // changed first.
        compose(changed, composer)
    }
}
