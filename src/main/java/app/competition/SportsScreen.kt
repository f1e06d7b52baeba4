package app.competition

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
import app.ui.ComposeSupport

/**
 * Holds every state and callback the competition screens use. As a function of a composer and an
 * Int, it draws one root box holding, in order, the screen picked by screenState, then either
 * i9.C_2.c or the loading column, then the dialog calls and the two effects.
 */
class SportsScreen(
    val content: S.Z_2,
    val viewModel: CompetitionViewModel,
    val seasonFilterState: S.Z_2,
    val seasonYearState: S.Z_2,
    val onItemSelected: () -> Unit,
    val gameModeState: S.Z_2,
    val teamMembersState: S.Z_2,
    val teamMembersWomenState: S.Z_2,
    val teamMembersMenState: S.Z_2,
    val onInfoDialogAction: () -> Unit,
    val pendingActionState: S.Z_2,
    val onPendingAction: () -> Unit,
    val onNewGameSlot: (Any?, Any?, Any?) -> Unit,
    val onSlotsBack: () -> Unit,
    val onLoadGameSlot: (Any?, Any?, Any?) -> Unit,
    val onSaveGameSlot: (Any?) -> Unit,
    val onCustomTeamChange: (Any?) -> Unit,
    val onCustomNameChange: (Any?) -> Unit,
    val onCustomOptionChange: (Any?) -> Unit,
    val selectTeamState: S.Z_2,
    val competitionState: S.Z_2,
    val personState: S.Z_2,
    val personHistoryState: S.Z_2,
    val onPersonAction: (Any?) -> Unit,
    val scheduleState: S.Z_2,
    val raceState: S.Z_2,
    val screenState: S.Z_2,
    val membersSortState: S.Z_2,
    val membersFilterState: S.Z_2,
    val membersViewState: S.Z_2,
    val membersSelectionState: S.Z_2,
    val onMemberAction: (Any?) -> Unit,
    val womenIndexState: S.Z_2,
    val menIndexState: S.Z_2,
    val menuState: S.Z_2,
    val summaryRaceState: S.Z_2,
    val pointsTable1State: S.Z_2,
    val pointsTable2State: S.Z_2,
    val pointsTable3State: S.Z_2,
    val pointsTable4State: S.Z_2,
    val pointsTable5State: S.Z_2,
    val pointsTable6State: S.Z_2,
    val pointsTable7State: S.Z_2,
    val pointsTable8State: S.Z_2,
    val pointsTable9State: S.Z_2,
    val pointsTable10State: S.Z_2,
    val pointsTable11State: S.Z_2,
    val pointsTable12State: S.Z_2,
    val pointsTable13State: S.Z_2,
    val pointsTable14State: S.Z_2,
    val pointsTable15State: S.Z_2,
    val pointsTable16State: S.Z_2,
    val pointsTable17State: S.Z_2,
    val pointsTable18State: S.Z_2,
    val pointsTable19State: S.Z_2,
    val pointsTable20State: S.Z_2,
    val pointsTable21State: S.Z_2,
    val pointsTable22State: S.Z_2,
    val pointsTable23State: S.Z_2,
    val pointsTable24State: S.Z_2,
    val pointsTable25State: S.Z_2,
    val pointsTable26State: S.Z_2,
    val pointsTable27State: S.Z_2,
    val pointsTable28State: S.Z_2,
    val pointsTable29State: S.Z_2,
    val pointsTable30State: S.Z_2,
    val pointsTable31State: S.Z_2,
    val pointsTable32State: S.Z_2,
    val pointsTable33State: S.Z_2,
    val pointsTable34State: S.Z_2,
    val cupStandingsState: S.Z_2,
    val cupDetailsState: S.Z_2,
    val cupFilterState: S.Z_2,
    val cupSortState: S.Z_2,
    val cupPageState: S.Z_2,
    val cupHistoryState: S.Z_2,
    val showSummaryFlag: Boolean,
    val slotsState: S.Z_2,
    val saveInfosState: S.Z_2,
    val loadingState: S.Z_2,
    val customTeamsState: S.Z_2,
    val customNameState: S.Z_2,
    val customOptionState: S.Z_2,
    val customExtraState: S.Z_2,
    val selectedTabState: S.Z_2,
    val personReturnScreenState: S.Z_2,
    val preparingStatisticsState: S.Z_2,
    val membersPageState: S.Z_2,
    val cupExpandedState: S.Z_2,
    val seasonOverState: S.Z_2,
    val cupResultsState: S.Z_2,
    val raceResultsState: S.Z_2,
    val competitionResultsState: S.Z_2,
    val competitionTeamsState: S.Z_2,
    val retirementsState: S.Z_2,
    val seasonSummaryState: S.Z_2,
    val warnedPersonsState: S.Z_2,
    val reservedPersonsState: S.Z_2,
    val otherReservedPersonsState: S.Z_2,
    val loadingAdState: S.Z_2,
    val adCountdownState: S.Z_2,
    val statisticsProgressState: S.Z_2,
    val whatsNewSeenState: S.Z_2,
    val infoDialogState: S.Z_2,
    val confirmDialogState: S.Z_2,
    val messageState: S.Z_2,
) : (S.p_2, Int) -> Unit {

    // Every composer.W in this method is closed by exactly one composer.t, and every composer.a0
    // by exactly one composer.s, on every path through the screen chain and the busy branch. A new
    // branch or early exit has to keep both counts balanced, as all the present paths do.
    fun compose(changed: Int, composer: S.p_2) {
        // Nothing changed and the composer may skip this group
        if ((changed and 3) == 2 && composer.D()) {
            // Reached only when the low two bits of changed equal 2 and composer.D() is true. For
            // example, changed = 6 gives 6 and 3 = 2 and may skip, while changed = 0, 1 or 3
            // always runs the full body.
            composer.R()
            return
        }
        val modifier = f0.l_2.b
        val rootModifier = androidx.compose.foundation.layout.c_2.d(modifier)
        val boxAlignment = f0.b_2.b
        val rootPolicy = C.o_2.e(boxAlignment, false)
        val rootHash = S.d_2.x(composer)
        val rootLocals = composer.z()
        val rootMaterialized = f0.a_2.c(composer, rootModifier)
        val rootFactory = E0.f_2.a()
        // If the check on composer.y() fails, S.d_2.z() runs, and the thrown NullPointerException
        // guarantees nothing below builds this node. Every box, column and row in this method has
        // the same guard before it.
        if (!ComposeSupport.isApplier(composer.y())) {
            S.d_2.z()
            throw NullPointerException()
        }
        composer.a0()
        if (composer.C()) {
            composer.m(rootFactory)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, E0.f_2.c(), rootPolicy)
        S.d_2.M(composer, E0.f_2.e(), rootLocals)
        val rootHashSetter = E0.f_2.b()
        // The hash step runs when composer.C() is true or composer.M() no longer returns rootHash.
        // When neither holds it is skipped. Every node below repeats this rule with its own hash.
        if (composer.C() || composer.M() != rootHash) {
            LayoutSupport.applyCompositeKeyHash(rootHash, composer, rootHash, rootHashSetter)
        }
        S.d_2.M(composer, E0.f_2.d(), rootMaterialized)

        // Box holding the currently selected screen
        val screenModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, 0.0f, 0f, 7)
        )
        val screenBackground = androidx.compose.foundation.a_2.b(P.t0_2.l(composer).n, screenModifier)
        val screenPolicy = C.o_2.e(boxAlignment, false)
        val screenHash = S.d_2.x(composer)
        val screenLocals = composer.z()
        val screenMaterialized = f0.a_2.c(composer, screenBackground)
        val screenFactory = E0.f_2.a()
        if (!ComposeSupport.isApplier(composer.y())) {
            S.d_2.z()
            throw NullPointerException()
        }
        composer.a0()
        if (composer.C()) {
            composer.m(screenFactory)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, E0.f_2.c(), screenPolicy)
        S.d_2.M(composer, E0.f_2.e(), screenLocals)
        val screenHashSetter = E0.f_2.b()
        if (composer.C() || composer.M() != screenHash) {
            LayoutSupport.applyCompositeKeyHash(screenHash, composer, screenHash, screenHashSetter)
        }
        S.d_2.M(composer, E0.f_2.d(), screenMaterialized)
        // The cast throws if screenState holds null or something other than a ScreenType. The
        // chain below compares this single read, and a ScreenType that matches no branch reaches
        // the final else, leaving the screen box empty.
        val screen = screenState.value as ScreenType
        // Values returned by composer.M() are compared to this sentinel with ===, so only the
        // sentinel object itself causes a callback to be built. A value that is merely equal to it
        // is used as returned.
        val empty = S.l_2.a
        if (screen == ScreenType.NEW_GAME) {
            // Each branch opens its group with a number used nowhere else in the chain and closes
            // it before the chain ends. A new branch follows the same pattern with its own number.
            composer.W(1631014)
            // Both values are cast to List<*>, so element types are not checked here. A null or
            // non-list value makes the cast throw before GameSlotsScreen is reached.
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.NEW_GAME
            composer.W(-1385414144)
            var loadSlotValue = composer.M()
            // Callbacks built without a change check, like EmptySlotCallback(1) here, are created
            // on the first pass. After that the value from composer.M() is reused for as long as
            // it is not the sentinel.
            if (loadSlotValue === empty) {
                loadSlotValue = EmptySlotCallback(1)
                composer.g0(loadSlotValue)
            }
            val onLoadSlot = loadSlotValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385411628)
            var slotActionValue = composer.M()
            if (slotActionValue === empty) {
                slotActionValue = EmptyItemCallback(18)
                composer.g0(slotActionValue)
            }
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385410449)
            // Callbacks that hold viewModel are rebuilt whenever composer.i(viewModel) returns
            // true. A new view model therefore gets a new wrapper rather than being routed through
            // one built for the previous instance.
            val secondaryChanged = composer.i(viewModel)
            var secondaryValue = composer.M()
            if (secondaryChanged || secondaryValue === empty) {
                secondaryValue = ViewModelItemFunction(viewModel, 11)
                composer.g0(secondaryValue)
            }
            composer.t()
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.W(-1385408429)
            val confirmChanged = composer.i(viewModel)
            var confirmValue = composer.M()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ViewModelActionFunction(viewModel, 20)
                composer.g0(confirmValue)
            }
            composer.t()
            val onConfirm = confirmValue as () -> Unit
            composer.W(-1385406281)
            val cancelChanged = composer.i(viewModel)
            var cancelValue = composer.M()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ViewModelActionFunction(viewModel, 21)
                composer.g0(cancelValue)
            }
            composer.t()
            val onCancel = cancelValue as () -> Unit
            // In the three slot modes only one of the two slot-callback positions gets a caller
            // handler. In this mode onNewGameSlot is first and EmptySlotCallback(1) is second.
            // LOAD_GAME puts EmptySlotCallback(0) first and onLoadGameSlot second. SAVE_GAME puts
            // the wrapped onSaveGameSlot first and EmptySlotCallback(2) second.
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onNewGameSlot, onLoadSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, onCancel, onSlotsBack, composer, 1575936
            )
            composer.t()
        } else if (screen == ScreenType.LOAD_GAME) {
            composer.W(2299529)
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.LOAD_GAME
            composer.W(-1385394108)
            var selectSlotValue = composer.M()
            if (selectSlotValue === empty) {
                selectSlotValue = EmptySlotCallback(0)
                composer.g0(selectSlotValue)
            }
            val onSelectSlot = selectSlotValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385388021)
            val slotActionChanged = composer.i(viewModel)
            var slotActionValue = composer.M()
            if (slotActionChanged || slotActionValue === empty) {
                slotActionValue = ViewModelItemFunction(viewModel, 13)
                composer.g0(slotActionValue)
            }
            composer.t()
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.W(-1385386156)
            var secondaryValue = composer.M()
            if (secondaryValue === empty) {
                secondaryValue = EmptyItemCallback(19)
                composer.g0(secondaryValue)
            }
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385384973)
            val confirmChanged = composer.i(viewModel)
            var confirmValue = composer.M()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ViewModelActionFunction(viewModel, 24)
                composer.g0(confirmValue)
            }
            composer.t()
            val onConfirm = confirmValue as () -> Unit
            composer.W(-1385382825)
            val cancelChanged = composer.i(viewModel)
            var cancelValue = composer.M()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ViewModelActionFunction(viewModel, 11)
                composer.g0(cancelValue)
            }
            composer.t()
            val onCancel = cancelValue as () -> Unit
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onSelectSlot, onLoadGameSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, onCancel, onSlotsBack, composer, 12585984
            )
            composer.t()
        } else if (screen == ScreenType.SAVE_GAME) {
            composer.W(3027595)
            val slots = slotsState.value as List<*>
            val saveInfos = saveInfosState.value as List<*>
            val loading = isLoading(loadingState)
            val mode = GameMode.SAVE_GAME
            composer.W(-1385370634)
            // onSaveGameSlot takes one argument, but the position it fills takes three, so it goes
            // in through TripleArgAction. The wrapper is rebuilt when composer.g reports a change
            // to onSaveGameSlot, so a new callback passed to this class replaces the old one.
            val saveChanged = composer.g(onSaveGameSlot)
            var saveSlotValue = composer.M()
            if (saveChanged || saveSlotValue === empty) {
                saveSlotValue = TripleArgAction(onSaveGameSlot, 2)
                composer.g0(saveSlotValue)
            }
            val onSaveSlot = saveSlotValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385365408)
            var loadSlotValue = composer.M()
            if (loadSlotValue === empty) {
                loadSlotValue = EmptySlotCallback(2)
                composer.g0(loadSlotValue)
            }
            val onLoadSlot = loadSlotValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385362892)
            var slotActionValue = composer.M()
            if (slotActionValue === empty) {
                slotActionValue = EmptyItemCallback(20)
                composer.g0(slotActionValue)
            }
            val onSlotAction = slotActionValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385361740)
            var secondaryValue = composer.M()
            if (secondaryValue === empty) {
                secondaryValue = EmptyItemCallback(21)
                composer.g0(secondaryValue)
            }
            val onSlotSecondaryAction = secondaryValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385360557)
            val confirmChanged = composer.i(viewModel)
            var confirmValue = composer.M()
            if (confirmChanged || confirmValue === empty) {
                confirmValue = ViewModelActionFunction(viewModel, 17)
                composer.g0(confirmValue)
            }
            composer.t()
            val onConfirm = confirmValue as () -> Unit
            composer.W(-1385358409)
            val cancelChanged = composer.i(viewModel)
            var cancelValue = composer.M()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ViewModelActionFunction(viewModel, 18)
                composer.g0(cancelValue)
            }
            composer.t()
            // The cancel wrapper is cast inline, but it is built and reused like the others,
            // behind the viewModel check.
            GameSlotsScreen(
                slots, saveInfos, loading, mode, onSaveSlot, onLoadSlot, onSlotAction,
                onSlotSecondaryAction, onConfirm, cancelValue as () -> Unit, onSlotsBack, composer, 14158848
            )
            composer.t()
        } else if (screen == ScreenType.GENERATE_CUSTOM) {
            composer.W(3786971)
            val teams = customTeams(customTeamsState)
            val saveInfos = saveInfosState.value as List<*>
            val name = customName(customNameState)
            val optionEnabled = isCustomOptionEnabled(customOptionState)
            val extraEnabled = isCustomExtraEnabled(customExtraState)
            composer.W(-1385335531)
            val generateChanged = composer.i(viewModel)
            var generateValue = composer.M()
            if (generateChanged || generateValue === empty) {
                generateValue = ViewModelActionFunction(viewModel, 19)
                composer.g0(generateValue)
            }
            composer.t()
            val onGenerate = generateValue as () -> Unit
            CustomGenerationScreen(
                teams, saveInfos, onCustomTeamChange, onCustomNameChange, name, onCustomOptionChange,
                optionEnabled, extraEnabled, onGenerate, composer, 0
            )
            composer.t()
        } else if (screen == ScreenType.SELECT_TEAM) {
            composer.W(4434189)
            composer.W(-1385328479)
            val backChanged = composer.g(selectTeamState)
            var backValue = composer.M()
            if (backChanged || backValue === empty) {
                backValue = StateAction(selectTeamState, 20)
                composer.g0(backValue)
            }
            val onBack = backValue as () -> Unit
            composer.t()
            composer.W(-1385326669)
            val teamChanged = composer.i(viewModel)
            var teamValue = composer.M()
            if (teamChanged || teamValue === empty) {
                teamValue = PairArgAction(viewModel, 0)
                composer.g0(teamValue)
            }
            val onTeamSelected = teamValue as (Any?, Any?) -> Unit
            composer.t()
            val loading = isLoading(loadingState)
            composer.W(-1385316216)
            // No change check on selectedTabState: StateSetter(selectedTabState, 26) is built on
            // the first pass and reused afterwards. The team-members branch does the same with
            // number 25.
            var tabValue = composer.M()
            if (tabValue === empty) {
                tabValue = StateSetter(selectedTabState, 26)
                composer.g0(tabValue)
            }
            val onTabChange = tabValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385314407)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 15)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            SelectTeamScreen(onBack, onTeamSelected, loading, onTabChange, onCompetition, composer)
            composer.t()
        } else if (screen == ScreenType.PERSON_DETAILS) {
            composer.W(5089033)
            composer.W(-1385307957)
            val backChanged = composer.g(personState)
            var backValue = composer.M()
            if (backChanged || backValue === empty) {
                backValue = ScreenStateAction(personState, 16)
                composer.g0(backValue)
            }
            val onBack = backValue as () -> Unit
            composer.t()
            composer.W(-1385306028)
            val selectChanged = composer.i(viewModel)
            var selectValue = composer.M()
            if (selectChanged || selectValue === empty) {
                selectValue = PersonSelectAction(viewModel)
                composer.g0(selectValue)
            }
            val onPersonSelect = selectValue as (Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385302625)
            val firstChanged = composer.i(viewModel)
            var firstValue = composer.M()
            if (firstChanged || firstValue === empty) {
                firstValue = PairArgAction(viewModel, 1)
                composer.g0(firstValue)
            }
            val onPersonChange = firstValue as (Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385293051)
            val secondChanged = composer.i(viewModel)
            var secondValue = composer.M()
            if (secondChanged || secondValue === empty) {
                secondValue = PairArgAction(viewModel, 2)
                composer.g0(secondValue)
            }
            val onPersonUpdate = secondValue as (Any?, Any?) -> Unit
            composer.t()
            val loading = isLoading(loadingState)
            val returnScreen = personReturnScreen(personReturnScreenState)
            val person = selectedPerson(personState)
            val gender = person?.person?.personTeam?.team?.gender
            // Any null link in person?.person?.personTeam?.team?.gender, or a gender other than
            // WOMEN or MEN, gives a null index. WOMEN reads womenIndexState and MEN reads
            // menIndexState, never both.
            val genderIndex = when (gender) {
                Gender.WOMEN -> womenIndex(womenIndexState)
                Gender.MEN -> menIndex(menIndexState)
                else -> null
            }
            composer.W(-1385274563)
            val historyChanged = composer.g(personHistoryState)
            var historyValue = composer.M()
            if (historyChanged || historyValue === empty) {
                historyValue = ScreenStateAction(personHistoryState, 17)
                composer.g0(historyValue)
            }
            val onHistory = historyValue as () -> Unit
            composer.t()
            composer.W(-1385274107)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 18)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            PersonDetailsScreen(
                onBack, onPersonSelect, onPersonChange, onPersonUpdate, loading, returnScreen, genderIndex,
                onHistory, onCompetition, onPersonAction, composer, 0
            )
            composer.t()
        } else if (screen == ScreenType.SEASON_SCHEDULE) {
            composer.W(6397946)
            composer.W(-1385264826)
            val scheduleChanged = composer.g(scheduleState)
            var scheduleValue = composer.M()
            if (scheduleChanged || scheduleValue === empty) {
                scheduleValue = ScreenStateAction(scheduleState, 19)
                composer.g0(scheduleValue)
            }
            val onSchedule = scheduleValue as () -> Unit
            composer.t()
            composer.W(-1385263096)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 20)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            composer.W(-1385261314)
            val raceChanged = composer.g(raceState)
            var raceValue = composer.M()
            if (raceChanged || raceValue === empty) {
                raceValue = ScreenStateAction(raceState, 21)
                composer.g0(raceValue)
            }
            val onRace = raceValue as () -> Unit
            composer.t()
            composer.W(-1385259808)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelAction(viewModel, 4)
                composer.g0(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.t()
            // This screen and the team-members, competition-details, cup, retirement and
            // season-summary screens treat statistics preparation as busy too. The slot screens,
            // SELECT_TEAM and PERSON_DETAILS receive isLoading alone.
            SeasonScheduleScreen(
                onSchedule, onCompetition, onRace, onContinue,
                isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState), composer
            )
            composer.t()
        } else if (screen in arrayOf(
                ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, ScreenType.PRESEASON_TEAM_MEMBERS_MEN,
                ScreenType.TEAM_MEMBERS_WOMEN, ScreenType.TRAINING_TEAM_MEMBERS_WOMEN, ScreenType.TEAM_MEMBERS_MEN,
                ScreenType.TRAINING_TEAM_MEMBERS_MEN, ScreenType.TEAM_MEMBERS_SELECTION,
                ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN, ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN,
                ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
            )
        ) {
            composer.W(7682648)
            composer.W(-1385225458)
            // MembersResetAction captures six states, so it is rebuilt when any of them reports a
            // change, not only screenState. Kotlin's Boolean `or` does not short-circuit, so all
            // six checks run on every pass.
            val resetChanged = composer.g(screenState) or composer.g(raceState) or
                composer.g(membersSortState) or composer.g(membersFilterState) or
                composer.g(membersViewState) or composer.g(membersSelectionState)
            var resetValue = composer.M()
            if (resetChanged || resetValue === empty) {
                resetValue = MembersResetAction(
                    screenState, raceState, membersSortState, membersFilterState, membersViewState,
                    membersSelectionState
                )
                composer.g0(resetValue)
            }
            val onReset = resetValue as () -> Unit
            composer.t()
            val currentScreen = screenState.value as ScreenType
            composer.W(-1385171919)
            // MembersChangeAction captures both viewModel and screenState, so a change to either
            // one rebuilds it.
            val membersChanged = composer.i(viewModel) or composer.g(screenState)
            var membersValue = composer.M()
            if (membersChanged || membersValue === empty) {
                membersValue = MembersChangeAction(viewModel, screenState)
                composer.g0(membersValue)
            }
            val onMembersChange = membersValue as (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385152663)
            val moveChanged = composer.i(viewModel)
            var moveValue = composer.M()
            if (moveChanged || moveValue === empty) {
                moveValue = TripleArgAction(viewModel, 0)
                composer.g0(moveValue)
            }
            val onMemberMove = moveValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385139362)
            val itemChanged = composer.i(viewModel)
            var itemValue = composer.M()
            if (itemChanged || itemValue === empty) {
                itemValue = ViewModelItemAction(viewModel, 5)
                composer.g0(itemValue)
            }
            val onMemberItem = itemValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385133608)
            val swapChanged = composer.i(viewModel)
            var swapValue = composer.M()
            if (swapChanged || swapValue === empty) {
                swapValue = TripleArgAction(viewModel, 1)
                composer.g0(swapValue)
            }
            val onMemberSwap = swapValue as (Any?, Any?, Any?) -> Unit
            composer.t()
            composer.W(-1385122261)
            val pairChanged = composer.i(viewModel)
            var pairValue = composer.M()
            if (pairChanged || pairValue === empty) {
                pairValue = PairArgAction(viewModel, 3)
                composer.g0(pairValue)
            }
            val onMemberPair = pairValue as (Any?, Any?) -> Unit
            composer.t()
            // busy is true while either flag is on. For example, loading false with preparing true
            // still gives busy true.
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            val race = currentRace(raceState)
            val page = membersPage(membersPageState)
            composer.W(-1385111453)
            val womenChanged = composer.g(womenIndexState)
            var womenValue = composer.M()
            if (womenChanged || womenValue === empty) {
                womenValue = ScreenStateAction(womenIndexState, 22)
                composer.g0(womenValue)
            }
            val onWomen = womenValue as () -> Unit
            composer.t()
            composer.W(-1385109823)
            val menChanged = composer.g(menIndexState)
            var menValue = composer.M()
            if (menChanged || menValue === empty) {
                menValue = ScreenStateAction(menIndexState, 23)
                composer.g0(menValue)
            }
            val onMen = menValue as () -> Unit
            composer.t()
            composer.W(-1385108180)
            var tabValue = composer.M()
            if (tabValue === empty) {
                tabValue = StateSetter(selectedTabState, 25)
                composer.g0(tabValue)
            }
            val onTabChange = tabValue as (Any?) -> Unit
            composer.t()
            composer.W(-1385104261)
            val referenceChanged = composer.i(viewModel)
            var referenceValue = composer.M()
            if (referenceChanged || referenceValue === empty) {
                referenceValue = ViewModelItemFunction(viewModel, 12)
                composer.g0(referenceValue)
            }
            composer.t()
            val onMemberSelected = referenceValue as (Any?) -> Unit
            composer.W(-1385100404)
            val menuChanged = composer.g(menuState)
            var menuValue = composer.M()
            if (menuChanged || menuValue === empty) {
                menuValue = ScreenStateAction(menuState, 24)
                composer.g0(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.t()
            TeamMembersScreen(
                onReset, currentScreen, onMembersChange, onMemberMove, onMemberAction, onMemberItem, onMemberSwap,
                onMemberPair, busy, race, page, onWomen, onMen, onTabChange, onMemberSelected, onPersonAction, onMenu,
                composer
            )
            composer.t()
        } else if (screen == ScreenType.COMPETITION_DETAILS) {
            composer.W(11719282)
            composer.W(-1385093050)
            val scheduleChanged = composer.g(scheduleState)
            var scheduleValue = composer.M()
            if (scheduleChanged || scheduleValue === empty) {
                scheduleValue = ScreenStateAction(scheduleState, 25)
                composer.g0(scheduleValue)
            }
            val onSchedule = scheduleValue as () -> Unit
            composer.t()
            composer.W(-1385091320)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 26)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            composer.W(-1385089538)
            val raceChanged = composer.g(raceState)
            var raceValue = composer.M()
            if (raceChanged || raceValue === empty) {
                raceValue = ScreenStateAction(raceState, 27)
                composer.g0(raceValue)
            }
            val onRace = raceValue as () -> Unit
            composer.t()
            composer.W(-1385088028)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelAction(viewModel, 5)
                composer.g0(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.t()
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            CompetitionDetailsScreen(onSchedule, onCompetition, onRace, onContinue, busy, composer)
            composer.t()
        } else if (screen == ScreenType.CUP_POINTS_TABLES) {
            composer.W(-1385076103)
            composer.W(-1385077976)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = ScreenStateAction(competitionState, 28)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            composer.W(-1385076194)
            val summaryChanged = composer.g(summaryRaceState)
            var summaryValue = composer.M()
            if (summaryChanged || summaryValue === empty) {
                summaryValue = ScreenStateAction(summaryRaceState, 29)
                composer.g0(summaryValue)
            }
            val onSummaryRace = summaryValue as () -> Unit
            composer.t()
            // Tables 1 to 30 use TableStateAction with the table number minus one, so table 1 gets
            // 0 and table 30 gets 29. Tables 31 to 34 switch to StateAction with the number minus
            // 31, so table 33 gets StateAction(pointsTable33State, 2). Each wrapper is rebuilt
            // only when its own table state changes.
            composer.W(-1385074705)
            val table1Changed = composer.g(pointsTable1State)
            var table1Value = composer.M()
            if (table1Changed || table1Value === empty) {
                table1Value = TableStateAction(pointsTable1State, 0)
                composer.g0(table1Value)
            }
            val onTable1 = table1Value as () -> Unit
            composer.t()
            composer.W(-1385072689)
            val table2Changed = composer.g(pointsTable2State)
            var table2Value = composer.M()
            if (table2Changed || table2Value === empty) {
                table2Value = TableStateAction(pointsTable2State, 1)
                composer.g0(table2Value)
            }
            val onTable2 = table2Value as () -> Unit
            composer.t()
            composer.W(-1385070675)
            val table3Changed = composer.g(pointsTable3State)
            var table3Value = composer.M()
            if (table3Changed || table3Value === empty) {
                table3Value = TableStateAction(pointsTable3State, 2)
                composer.g0(table3Value)
            }
            val onTable3 = table3Value as () -> Unit
            composer.t()
            composer.W(-1385068723)
            val table4Changed = composer.g(pointsTable4State)
            var table4Value = composer.M()
            if (table4Changed || table4Value === empty) {
                table4Value = TableStateAction(pointsTable4State, 3)
                composer.g0(table4Value)
            }
            val onTable4 = table4Value as () -> Unit
            composer.t()
            composer.W(-1385066763)
            val table5Changed = composer.g(pointsTable5State)
            var table5Value = composer.M()
            if (table5Changed || table5Value === empty) {
                table5Value = TableStateAction(pointsTable5State, 4)
                composer.g0(table5Value)
            }
            val onTable5 = table5Value as () -> Unit
            composer.t()
            composer.W(-1385064554)
            val table6Changed = composer.g(pointsTable6State)
            var table6Value = composer.M()
            if (table6Changed || table6Value === empty) {
                table6Value = TableStateAction(pointsTable6State, 5)
                composer.g0(table6Value)
            }
            val onTable6 = table6Value as () -> Unit
            composer.t()
            composer.W(-1385062311)
            val table7Changed = composer.g(pointsTable7State)
            var table7Value = composer.M()
            if (table7Changed || table7Value === empty) {
                table7Value = TableStateAction(pointsTable7State, 6)
                composer.g0(table7Value)
            }
            val onTable7 = table7Value as () -> Unit
            composer.t()
            composer.W(-1385059976)
            val table8Changed = composer.g(pointsTable8State)
            var table8Value = composer.M()
            if (table8Changed || table8Value === empty) {
                table8Value = TableStateAction(pointsTable8State, 7)
                composer.g0(table8Value)
            }
            val onTable8 = table8Value as () -> Unit
            composer.t()
            composer.W(-1385057676)
            val table9Changed = composer.g(pointsTable9State)
            var table9Value = composer.M()
            if (table9Changed || table9Value === empty) {
                table9Value = TableStateAction(pointsTable9State, 8)
                composer.g0(table9Value)
            }
            val onTable9 = table9Value as () -> Unit
            composer.t()
            composer.W(-1385055501)
            val table10Changed = composer.g(pointsTable10State)
            var table10Value = composer.M()
            if (table10Changed || table10Value === empty) {
                table10Value = TableStateAction(pointsTable10State, 9)
                composer.g0(table10Value)
            }
            val onTable10 = table10Value as () -> Unit
            composer.t()
            composer.W(-1385053356)
            val table11Changed = composer.g(pointsTable11State)
            var table11Value = composer.M()
            if (table11Changed || table11Value === empty) {
                table11Value = TableStateAction(pointsTable11State, 10)
                composer.g0(table11Value)
            }
            val onTable11 = table11Value as () -> Unit
            composer.t()
            composer.W(-1385051177)
            val table12Changed = composer.g(pointsTable12State)
            var table12Value = composer.M()
            if (table12Changed || table12Value === empty) {
                table12Value = TableStateAction(pointsTable12State, 11)
                composer.g0(table12Value)
            }
            val onTable12 = table12Value as () -> Unit
            composer.t()
            composer.W(-1385048906)
            val table13Changed = composer.g(pointsTable13State)
            var table13Value = composer.M()
            if (table13Changed || table13Value === empty) {
                table13Value = TableStateAction(pointsTable13State, 12)
                composer.g0(table13Value)
            }
            val onTable13 = table13Value as () -> Unit
            composer.t()
            composer.W(-1385046670)
            val table14Changed = composer.g(pointsTable14State)
            var table14Value = composer.M()
            if (table14Changed || table14Value === empty) {
                table14Value = TableStateAction(pointsTable14State, 13)
                composer.g0(table14Value)
            }
            val onTable14 = table14Value as () -> Unit
            composer.t()
            composer.W(-1385044562)
            val table15Changed = composer.g(pointsTable15State)
            var table15Value = composer.M()
            if (table15Changed || table15Value === empty) {
                table15Value = TableStateAction(pointsTable15State, 14)
                composer.g0(table15Value)
            }
            val onTable15 = table15Value as () -> Unit
            composer.t()
            composer.W(-1385042570)
            val table16Changed = composer.g(pointsTable16State)
            var table16Value = composer.M()
            if (table16Changed || table16Value === empty) {
                table16Value = TableStateAction(pointsTable16State, 15)
                composer.g0(table16Value)
            }
            val onTable16 = table16Value as () -> Unit
            composer.t()
            composer.W(-1385040330)
            val table17Changed = composer.g(pointsTable17State)
            var table17Value = composer.M()
            if (table17Changed || table17Value === empty) {
                table17Value = TableStateAction(pointsTable17State, 16)
                composer.g0(table17Value)
            }
            val onTable17 = table17Value as () -> Unit
            composer.t()
            composer.W(-1385038092)
            val table18Changed = composer.g(pointsTable18State)
            var table18Value = composer.M()
            if (table18Changed || table18Value === empty) {
                table18Value = TableStateAction(pointsTable18State, 17)
                composer.g0(table18Value)
            }
            val onTable18 = table18Value as () -> Unit
            composer.t()
            composer.W(-1385035916)
            val table19Changed = composer.g(pointsTable19State)
            var table19Value = composer.M()
            if (table19Changed || table19Value === empty) {
                table19Value = TableStateAction(pointsTable19State, 18)
                composer.g0(table19Value)
            }
            val onTable19 = table19Value as () -> Unit
            composer.t()
            composer.W(-1385033732)
            val table20Changed = composer.g(pointsTable20State)
            var table20Value = composer.M()
            if (table20Changed || table20Value === empty) {
                table20Value = TableStateAction(pointsTable20State, 19)
                composer.g0(table20Value)
            }
            val onTable20 = table20Value as () -> Unit
            composer.t()
            composer.W(-1385031299)
            val table21Changed = composer.g(pointsTable21State)
            var table21Value = composer.M()
            if (table21Changed || table21Value === empty) {
                table21Value = TableStateAction(pointsTable21State, 20)
                composer.g0(table21Value)
            }
            val onTable21 = table21Value as () -> Unit
            composer.t()
            composer.W(-1385028832)
            val table22Changed = composer.g(pointsTable22State)
            var table22Value = composer.M()
            if (table22Changed || table22Value === empty) {
                table22Value = TableStateAction(pointsTable22State, 21)
                composer.g0(table22Value)
            }
            val onTable22 = table22Value as () -> Unit
            composer.t()
            composer.W(-1385026273)
            val table23Changed = composer.g(pointsTable23State)
            var table23Value = composer.M()
            if (table23Changed || table23Value === empty) {
                table23Value = TableStateAction(pointsTable23State, 22)
                composer.g0(table23Value)
            }
            val onTable23 = table23Value as () -> Unit
            composer.t()
            composer.W(-1385023749)
            val table24Changed = composer.g(pointsTable24State)
            var table24Value = composer.M()
            if (table24Changed || table24Value === empty) {
                table24Value = TableStateAction(pointsTable24State, 23)
                composer.g0(table24Value)
            }
            val onTable24 = table24Value as () -> Unit
            composer.t()
            composer.W(-1385021350)
            val table25Changed = composer.g(pointsTable25State)
            var table25Value = composer.M()
            if (table25Changed || table25Value === empty) {
                table25Value = TableStateAction(pointsTable25State, 24)
                composer.g0(table25Value)
            }
            val onTable25 = table25Value as () -> Unit
            composer.t()
            composer.W(-1385018981)
            val table26Changed = composer.g(pointsTable26State)
            var table26Value = composer.M()
            if (table26Changed || table26Value === empty) {
                table26Value = TableStateAction(pointsTable26State, 25)
                composer.g0(table26Value)
            }
            val onTable26 = table26Value as () -> Unit
            composer.t()
            composer.W(-1385016578)
            val table27Changed = composer.g(pointsTable27State)
            var table27Value = composer.M()
            if (table27Changed || table27Value === empty) {
                table27Value = TableStateAction(pointsTable27State, 26)
                composer.g0(table27Value)
            }
            val onTable27 = table27Value as () -> Unit
            composer.t()
            composer.W(-1385014083)
            val table28Changed = composer.g(pointsTable28State)
            var table28Value = composer.M()
            if (table28Changed || table28Value === empty) {
                table28Value = TableStateAction(pointsTable28State, 27)
                composer.g0(table28Value)
            }
            val onTable28 = table28Value as () -> Unit
            composer.t()
            composer.W(-1385011623)
            val table29Changed = composer.g(pointsTable29State)
            var table29Value = composer.M()
            if (table29Changed || table29Value === empty) {
                table29Value = TableStateAction(pointsTable29State, 28)
                composer.g0(table29Value)
            }
            val onTable29 = table29Value as () -> Unit
            composer.t()
            composer.W(-1385009291)
            val table30Changed = composer.g(pointsTable30State)
            var table30Value = composer.M()
            if (table30Changed || table30Value === empty) {
                table30Value = TableStateAction(pointsTable30State, 29)
                composer.g0(table30Value)
            }
            val onTable30 = table30Value as () -> Unit
            composer.t()
            composer.W(-1385007105)
            val table31Changed = composer.g(pointsTable31State)
            var table31Value = composer.M()
            if (table31Changed || table31Value === empty) {
                table31Value = StateAction(pointsTable31State, 0)
                composer.g0(table31Value)
            }
            val onTable31 = table31Value as () -> Unit
            composer.t()
            composer.W(-1385005599)
            val table32Changed = composer.g(pointsTable32State)
            var table32Value = composer.M()
            if (table32Changed || table32Value === empty) {
                table32Value = StateAction(pointsTable32State, 1)
                composer.g0(table32Value)
            }
            val onTable32 = table32Value as () -> Unit
            composer.t()
            composer.W(-1385004026)
            val table33Changed = composer.g(pointsTable33State)
            var table33Value = composer.M()
            if (table33Changed || table33Value === empty) {
                table33Value = StateAction(pointsTable33State, 2)
                composer.g0(table33Value)
            }
            val onTable33 = table33Value as () -> Unit
            composer.t()
            composer.W(-1385002298)
            val table34Changed = composer.g(pointsTable34State)
            var table34Value = composer.M()
            if (table34Changed || table34Value === empty) {
                table34Value = StateAction(pointsTable34State, 3)
                composer.g0(table34Value)
            }
            val onTable34 = table34Value as () -> Unit
            composer.t()
            composer.W(-1385000575)
            // StateAction numbers continue after table 34. Standings is 4, competition details 5,
            // cup details 6, filter 7, sort 8, page 9, history 10 and menu 11. Across the whole
            // method each StateAction number from 0 to 21 appears exactly once.
            val standingsChanged = composer.g(cupStandingsState)
            var standingsValue = composer.M()
            if (standingsChanged || standingsValue === empty) {
                standingsValue = StateAction(cupStandingsState, 4)
                composer.g0(standingsValue)
            }
            val onStandings = standingsValue as () -> Unit
            composer.t()
            composer.W(-1384998981)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelAction(viewModel, 7)
                composer.g0(continueValue)
            }
            val onContinue = continueValue as () -> Unit
            composer.t()
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            val expanded = isCupExpanded(cupExpandedState)
            // The cast throws if seasonOverState holds null or a non-Boolean; SEASON_SUMMARY reads
            // it the same way.
            val seasonOver = seasonOverState.value as Boolean
            val results = cupResults(cupResultsState)
            composer.W(-1384989569)
            // competitionState gets two separate wrappers on this screen.
            // ScreenStateAction(competitionState, 28) serves onCompetition and
            // StateAction(competitionState, 5) serves onCompetitionDetails, each behind its own
            // change check.
            val detailsCompetitionChanged = composer.g(competitionState)
            var detailsCompetitionValue = composer.M()
            if (detailsCompetitionChanged || detailsCompetitionValue === empty) {
                detailsCompetitionValue = StateAction(competitionState, 5)
                composer.g0(detailsCompetitionValue)
            }
            val onCompetitionDetails = detailsCompetitionValue as () -> Unit
            composer.t()
            composer.W(-1384987055)
            val resultChanged = composer.i(viewModel)
            var resultValue = composer.M()
            if (resultChanged || resultValue === empty) {
                resultValue = ViewModelItemFunction(viewModel, 14)
                composer.g0(resultValue)
            }
            composer.t()
            val onResultSelected = resultValue as (Any?) -> Unit
            composer.W(-1384984990)
            val detailsChanged = composer.g(cupDetailsState)
            var detailsValue = composer.M()
            if (detailsChanged || detailsValue === empty) {
                detailsValue = StateAction(cupDetailsState, 6)
                composer.g0(detailsValue)
            }
            val onCupDetails = detailsValue as () -> Unit
            composer.t()
            composer.W(-1384983376)
            val firstChanged = composer.i(viewModel)
            var firstValue = composer.M()
            if (firstChanged || firstValue === empty) {
                firstValue = ViewModelActionFunction(viewModel, 22)
                composer.g0(firstValue)
            }
            composer.t()
            val onFirstAction = firstValue as () -> Unit
            composer.W(-1384981330)
            val secondChanged = composer.i(viewModel)
            var secondValue = composer.M()
            if (secondChanged || secondValue === empty) {
                secondValue = ViewModelActionFunction(viewModel, 23)
                composer.g0(secondValue)
            }
            composer.t()
            val onSecondAction = secondValue as () -> Unit
            composer.W(-1384979357)
            val filterChanged = composer.g(cupFilterState)
            var filterValue = composer.M()
            if (filterChanged || filterValue === empty) {
                filterValue = StateAction(cupFilterState, 7)
                composer.g0(filterValue)
            }
            val onFilter = filterValue as () -> Unit
            composer.t()
            composer.W(-1384977731)
            val sortChanged = composer.g(cupSortState)
            var sortValue = composer.M()
            if (sortChanged || sortValue === empty) {
                sortValue = StateAction(cupSortState, 8)
                composer.g0(sortValue)
            }
            val onSort = sortValue as () -> Unit
            composer.t()
            composer.W(-1384977317)
            val pageChanged = composer.g(cupPageState)
            var pageValue = composer.M()
            if (pageChanged || pageValue === empty) {
                pageValue = StateAction(cupPageState, 9)
                composer.g0(pageValue)
            }
            val onPage = pageValue as () -> Unit
            composer.t()
            composer.W(-1384975921)
            val itemChanged = composer.i(viewModel)
            var itemValue = composer.M()
            if (itemChanged || itemValue === empty) {
                itemValue = ViewModelItemFunction(viewModel, 15)
                composer.g0(itemValue)
            }
            composer.t()
            val onItem = itemValue as (Any?) -> Unit
            composer.W(-1384973923)
            val historyChanged = composer.g(cupHistoryState)
            var historyValue = composer.M()
            if (historyChanged || historyValue === empty) {
                historyValue = StateAction(cupHistoryState, 10)
                composer.g0(historyValue)
            }
            val onHistory = historyValue as () -> Unit
            composer.t()
            composer.W(-1384972466)
            val thirdChanged = composer.i(viewModel)
            var thirdValue = composer.M()
            if (thirdChanged || thirdValue === empty) {
                thirdValue = ViewModelActionFunction(viewModel, 25)
                composer.g0(thirdValue)
            }
            composer.t()
            val onThirdAction = thirdValue as () -> Unit
            composer.W(-1384970485)
            val menuChanged = composer.g(menuState)
            var menuValue = composer.M()
            if (menuChanged || menuValue === empty) {
                menuValue = StateAction(menuState, 11)
                composer.g0(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.t()
            CupPointsTablesScreen(
                onCompetition, onSummaryRace, onTable1, onTable2, onTable3, onTable4, onTable5, onTable6, onTable7,
                onTable8, onTable9, onTable10, onTable11, onTable12, onTable13, onTable14, onTable15, onTable16,
                onTable17, onTable18, onTable19, onTable20, onTable21, onTable22, onTable23, onTable24, onTable25,
                onTable26, onTable27, onTable28, onTable29, onTable30, onTable31, onTable32, onTable33, onTable34,
                onStandings, onContinue, busy, expanded, seasonOver, results, onCompetitionDetails,
                onResultSelected, onCupDetails, onFirstAction, onSecondAction, onFilter, onSort, onPage, onItem,
                onHistory, onThirdAction, onMenu, composer
            )
            composer.t()
        } else if (screen == ScreenType.RACE_SUMMARY_ALL) {
            composer.W(-1384966579)
            // The cast throws unless summaryRaceState holds a Race, so a Race has to be there
            // whenever either race summary screen is selected.
            val race = summaryRaceState.value as Race
            val results = raceResultsState.value as List<*>
            composer.W(-1384962699)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 26)
                composer.g0(continueValue)
            }
            composer.t()
            // Each summary screen's continue action uses its own ViewModelActionFunction number:
            // 26, 27, 12, 13, 14, 15 and 16 in chain order.
            RaceSummaryAllScreen(race, results, continueValue as () -> Unit, composer, 0)
            composer.t()
        } else if (screen == ScreenType.RACE_SUMMARY_TEAM) {
            composer.W(-1384958531)
            val race = summaryRaceState.value as Race
            val results = raceResultsState.value as List<*>
            composer.W(-1384954686)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = StateAction(competitionState, 12)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            composer.W(-1384952202)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 27)
                composer.g0(continueValue)
            }
            composer.t()
            RaceSummaryTeamScreen(race, results, onCompetition, continueValue as () -> Unit, composer, 0)
            composer.t()
        } else if (screen == ScreenType.COMPETITION_SUMMARY_ALL) {
            composer.W(-1384947774)
            // competitionState has to hold a CompetitionInfo while either competition summary
            // screen is selected; otherwise this cast throws.
            val competition = competitionState.value as CompetitionInfo
            val results = competitionResultsState.value as List<*>
            val teams = competitionTeams(competitionTeamsState)
            composer.W(-1384941855)
            val standingsChanged = composer.g(cupStandingsState)
            var standingsValue = composer.M()
            if (standingsChanged || standingsValue === empty) {
                standingsValue = StateAction(cupStandingsState, 13)
                composer.g0(standingsValue)
            }
            val onStandings = standingsValue as () -> Unit
            composer.t()
            composer.W(-1384940391)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 12)
                composer.g0(continueValue)
            }
            composer.t()
            CompetitionSummaryAllScreen(
                competition, results, teams, onStandings, continueValue as () -> Unit, composer, 0
            )
            composer.t()
        } else if (screen == ScreenType.COMPETITION_SUMMARY_TEAM) {
            composer.W(-1384935925)
            val competition = competitionState.value as CompetitionInfo
            val results = competitionResultsState.value as List<*>
            composer.W(-1384931363)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 13)
                composer.g0(continueValue)
            }
            composer.t()
            CompetitionSummaryTeamScreen(competition, results, continueValue as () -> Unit, composer, 0)
            composer.t()
        } else if (screen == ScreenType.SEASON_RETIREMENTS) {
            composer.W(-1384926750)
            val retiredPersons = retirements(retirementsState)
            composer.W(-1384924279)
            val menuChanged = composer.g(menuState)
            var menuValue = composer.M()
            if (menuChanged || menuValue === empty) {
                menuValue = StateAction(menuState, 14)
                composer.g0(menuValue)
            }
            val onMenu = menuValue as () -> Unit
            composer.t()
            composer.W(-1384922578)
            val firstChanged = composer.i(viewModel)
            var firstValue = composer.M()
            if (firstChanged || firstValue === empty) {
                firstValue = ViewModelItemFunction(viewModel, 9)
                composer.g0(firstValue)
            }
            composer.t()
            val onFirstItem = firstValue as (Any?) -> Unit
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            composer.W(-1384918607)
            val secondChanged = composer.i(viewModel)
            var secondValue = composer.M()
            if (secondChanged || secondValue === empty) {
                secondValue = ViewModelItemFunction(viewModel, 10)
                composer.g0(secondValue)
            }
            composer.t()
            val onSecondItem = secondValue as (Any?) -> Unit
            composer.W(-1384916668)
            val detailsChanged = composer.g(cupDetailsState)
            var detailsValue = composer.M()
            if (detailsChanged || detailsValue === empty) {
                detailsValue = StateAction(cupDetailsState, 15)
                composer.g0(detailsValue)
            }
            val onDetails = detailsValue as () -> Unit
            composer.t()
            composer.W(-1384915120)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 14)
                composer.g0(continueValue)
            }
            composer.t()
            SeasonRetirementsScreen(
                retiredPersons, onMenu, onFirstItem, busy, onSecondItem, onDetails, continueValue as () -> Unit,
                composer, 0
            )
            composer.t()
        } else if (screen == ScreenType.SEASON_SUMMARY) {
            composer.W(-1384911015)
            val summary = seasonSummary(seasonSummaryState)
            val busy = isLoading(loadingState) || isPreparingStatistics(preparingStatisticsState)
            val seasonOver = seasonOverState.value as Boolean
            composer.W(-1384901868)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 15)
                composer.g0(continueValue)
            }
            composer.t()
            val onContinue = continueValue as () -> Unit
            composer.W(-1384899200)
            val competitionChanged = composer.g(competitionState)
            var competitionValue = composer.M()
            if (competitionChanged || competitionValue === empty) {
                competitionValue = StateAction(competitionState, 16)
                composer.g0(competitionValue)
            }
            val onCompetition = competitionValue as () -> Unit
            composer.t()
            SeasonSummaryScreen(summary, showSummaryFlag, busy, seasonOver, onContinue, onCompetition, composer, 0)
            composer.t()
        } else if (screen == ScreenType.WARNED_RESERVED_PERSONS) {
            composer.W(-1384894591)
            val warned = warnedPersons(warnedPersonsState)
            val reserved = reservedPersons(reservedPersonsState)
            val otherReserved = otherReservedPersons(otherReservedPersonsState)
            composer.W(-1384891021)
            val continueChanged = composer.i(viewModel)
            var continueValue = composer.M()
            if (continueChanged || continueValue === empty) {
                continueValue = ViewModelActionFunction(viewModel, 16)
                composer.g0(continueValue)
            }
            composer.t()
            WarnedReservedPersonsScreen(warned, reserved, otherReserved, continueValue as () -> Unit, composer, 0)
            composer.t()
        } else {
            composer.W(18144404)
            composer.t()
        }
        // Matches the composer.a0 that opened the screen box. Everything after this is outside
        // that box but still inside the root box, which is closed on the last line of the method.
        composer.s()

        // Exactly one of two parts follows: i9.C_2.c when neither loading nor statistics
        // preparation is on, otherwise the loading column. While either flag is set, i9.C_2.c and
        // its tab callback are not drawn at all.
        if (!isLoading(loadingState) && !isPreparingStatistics(preparingStatisticsState)) {
            composer.W(794432308)
            val currentScreen = screenState.value as ScreenType
            composer.W(1549649769)
            // The content wrapper is rebuilt only when composer.g reports a change to content.
            val contentChanged = composer.g(content)
            var contentValue = composer.M()
            if (contentChanged || contentValue === empty) {
                contentValue = StateAction(content, 18)
                composer.g0(contentValue)
            }
            val onContent = contentValue as () -> Unit
            composer.t()
            val tab = selectedTab(selectedTabState)
            val menuFlagValue = menuFlag(menuState)
            composer.W(1549652289)
            val tabChanged = composer.i(viewModel)
            var tabValue = composer.M()
            if (tabChanged || tabValue === empty) {
                // TabSelectAction holds both viewModel and selectedTabState, but only a change to
                // viewModel rebuilds it.
                tabValue = TabSelectAction(5, viewModel, selectedTabState)
                composer.g0(tabValue)
            }
            val onTabSelect = tabValue as (Any?) -> Unit
            composer.t()
            i9.C_2.c(currentScreen, onContent, tab, menuFlagValue, 0, onTabSelect, composer, 0, 16)
            composer.t()
        } else {
            composer.W(792070790)
            // Column with the loading messages
            val columnModifier = androidx.compose.foundation.layout.c_2.d(modifier)
            val columnPolicy = C.w_2.a(C.j_2.e, f0.b_2.p, composer, 54)
            val columnHash = S.d_2.x(composer)
            val columnLocals = composer.z()
            val columnMaterialized = f0.a_2.c(composer, columnModifier)
            val columnFactory = E0.f_2.a()
            if (!ComposeSupport.isApplier(composer.y())) {
                S.d_2.z()
                throw NullPointerException()
            }
            composer.a0()
            if (composer.C()) {
                composer.m(columnFactory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, E0.f_2.c(), columnPolicy)
            S.d_2.M(composer, E0.f_2.e(), columnLocals)
            val columnHashSetter = E0.f_2.b()
            if (composer.C() || composer.M() != columnHash) {
                LayoutSupport.applyCompositeKeyHash(columnHash, composer, columnHash, columnHashSetter)
            }
            S.d_2.M(composer, E0.f_2.d(), columnMaterialized)
            // P.q0_2.a is always the first item in the column. The ad row and the statistics rows
            // each depend on their own flag, so with both flags true both appear, ad row first.
            P.q0_2.a(null, P.t0_2.l(composer).c(), 0.0f, P.t0_2.l(composer).f, 0, composer, 0, 21)
            composer.W(-1384867263)
            val loadingAd = isLoadingAd(loadingAdState)
            val rowAlignment = f0.b_2.l
            // The ad row depends only on isLoadingAd(loadingAdState). It is added inside the
            // already chosen loading column and does not affect which branch was taken above.
            if (loadingAd) {
                val adPadding = androidx.compose.foundation.layout.a_2.h(modifier, 4f)
                val adModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.a_2.b(P.t0_2.l(composer).c(), adPadding), 8f
                )
                val adPolicy = C.Q_2.a(C.j_2.a, rowAlignment, composer, 0)
                val adHash = S.d_2.x(composer)
                val adLocals = composer.z()
                val adMaterialized = f0.a_2.c(composer, adModifier)
                val adFactory = E0.f_2.a()
                if (!ComposeSupport.isApplier(composer.y())) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.a0()
                if (composer.C()) {
                    composer.m(adFactory)
                } else {
                    composer.j0()
                }
                S.d_2.M(composer, E0.f_2.c(), adPolicy)
                S.d_2.M(composer, E0.f_2.e(), adLocals)
                val adHashSetter = E0.f_2.b()
                if (composer.C() || composer.M() != adHash) {
                    LayoutSupport.applyCompositeKeyHash(adHash, composer, adHash, adHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), adMaterialized)
                val textColor = P.t0_2.l(composer).i
                val fontWeight = S0.l_2.h
                // The seconds part is appended only when the countdown is above zero. A value of 5
                // gives "Loading Ad, please, wait... 5 sec", while 0 or a negative value leaves
                // just the prefix with its trailing space. The value passes through Number.toInt,
                // so 2.7 shows as "2 sec" and a Long or Double works as well as an Int.
                P.v1_2.b(
                    "Loading Ad, please, wait... " +
                        (if ((adCountdownState.value as Number).toInt() > 0)
                            "${(adCountdownState.value as Number).toInt()} sec" else ""),
                    null, textColor, 0L, fontWeight, 0L, null, 0L,
                    0, false, 10, 0, null, composer, 196608, 3072, 122842
                )
                composer.s()
            }
            composer.t()
            composer.W(-1384846861)
            // Checked again because this column is also reached with only loading on. In that case
            // just the first item, and possibly the ad row, appear.
            if (isPreparingStatistics(preparingStatisticsState)) {
                // The text row and the progress row below both use these two values, 4f outside
                // and 8f inside, so both rows get the same spacing.
                val outerPadding = 4f
                val statsPadding = androidx.compose.foundation.layout.a_2.h(modifier, outerPadding)
                val statsBackground = androidx.compose.foundation.a_2.b(P.t0_2.l(composer).c(), statsPadding)
                val innerPadding = 8f
                val statsModifier = androidx.compose.foundation.layout.a_2.h(statsBackground, innerPadding)
                val rowArrangement = C.j_2.a
                val statsPolicy = C.Q_2.a(rowArrangement, rowAlignment, composer, 0)
                val statsHash = S.d_2.x(composer)
                val statsLocals = composer.z()
                val statsMaterialized = f0.a_2.c(composer, statsModifier)
                val statsFactory = E0.f_2.a()
                if (!ComposeSupport.isApplier(composer.y())) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.a0()
                if (composer.C()) {
                    composer.m(statsFactory)
                } else {
                    composer.j0()
                }
                S.d_2.M(composer, E0.f_2.c(), statsPolicy)
                S.d_2.M(composer, E0.f_2.e(), statsLocals)
                val statsHashSetter = E0.f_2.b()
                if (composer.C() || composer.M() != statsHash) {
                    LayoutSupport.applyCompositeKeyHash(statsHash, composer, statsHash, statsHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), statsMaterialized)
                P.v1_2.b(
                    "Preparing statistics, please, do not interrupt...", null, P.t0_2.l(composer).i, 0L,
                    S0.l_2.h, 0L, null, 0L, 0, false, 10, 0, null, composer, 196614, 3072, 122842
                )
                composer.s()
                val progressPadding = androidx.compose.foundation.layout.a_2.h(modifier, outerPadding)
                val progressModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.a_2.b(P.t0_2.l(composer).c(), progressPadding), innerPadding
                )
                val progressPolicy = C.Q_2.a(rowArrangement, rowAlignment, composer, 0)
                val progressHash = S.d_2.x(composer)
                val progressLocals = composer.z()
                val progressMaterialized = f0.a_2.c(composer, progressModifier)
                val progressFactory = E0.f_2.a()
                if (!ComposeSupport.isApplier(composer.y())) {
                    S.d_2.z()
                    throw NullPointerException()
                }
                composer.a0()
                if (composer.C()) {
                    composer.m(progressFactory)
                } else {
                    composer.j0()
                }
                S.d_2.M(composer, E0.f_2.c(), progressPolicy)
                S.d_2.M(composer, E0.f_2.e(), progressLocals)
                val progressHashSetter = E0.f_2.b()
                if (composer.C() || composer.M() != progressHash) {
                    LayoutSupport.applyCompositeKeyHash(progressHash, composer, progressHash, progressHashSetter)
                }
                S.d_2.M(composer, E0.f_2.d(), progressMaterialized)
                val progressColor = P.t0_2.l(composer).i
                // One value feeds both the size modifier from c_2.g and the size argument of
                // P.q0_2.b.
                val indicatorSize = 16f
                val indicatorModifier = androidx.compose.foundation.layout.c_2.g(modifier, indicatorSize)
                composer.W(1396824499)
                // The progress callback depends only on statisticsProgressState and is rebuilt
                // when that state reports a change.
                val progressChanged = composer.g(statisticsProgressState)
                var progressValue = composer.M()
                if (progressChanged || progressValue === empty) {
                    progressValue = StateAction(statisticsProgressState, 17)
                    composer.g0(progressValue)
                }
                val progress = progressValue as () -> Unit
                composer.t()
                P.q0_2.b(progress, indicatorModifier, progressColor, 0L, 0, indicatorSize, null, composer, 196656, 88)
                composer.s()
            }
            composer.t()
            // Closes the loading column. The composer.t before it closes the statistics group, and
            // the one after it closes the group opened at the start of this else branch.
            composer.s()
            composer.t()
        }

        // Dialogs shown above the current screen
        composer.W(1549658411)
        val filterDialogChanged = composer.g(seasonFilterState)
        var filterDialogValue = composer.M()
        if (filterDialogChanged || filterDialogValue === empty) {
            filterDialogValue = StateAction(seasonFilterState, 19)
            composer.g0(filterDialogValue)
        }
        val onFilterDialog = filterDialogValue as () -> Unit
        composer.t()
        composer.W(1549659948)
        val filterConfirmChanged = composer.i(viewModel)
        var filterConfirmValue = composer.M()
        if (filterConfirmChanged || filterConfirmValue === empty) {
            filterConfirmValue = ViewModelAction(viewModel, 10)
            composer.g0(filterConfirmValue)
        }
        val onFilterConfirm = filterConfirmValue as () -> Unit
        composer.t()
        composer.W(1549663567)
        val filterCancelChanged = composer.i(viewModel)
        var filterCancelValue = composer.M()
        if (filterCancelChanged || filterCancelValue === empty) {
            filterCancelValue = ViewModelAction(viewModel, 11)
            composer.g0(filterCancelValue)
        }
        val onFilterCancel = filterCancelValue as () -> Unit
        composer.t()
        // The filter dialog gets one state wrapper and two view-model actions, numbers 10 and 11,
        // each rebuilt on a viewModel change.
        com.bumptech.glide.c_2.h(onFilterDialog, onFilterConfirm, onFilterCancel, composer, 0)
        composer.W(1549670914)
        val yearDialogChanged = composer.g(seasonYearState)
        var yearDialogValue = composer.M()
        if (yearDialogChanged || yearDialogValue === empty) {
            yearDialogValue = StateAction(seasonYearState, 21)
            composer.g0(yearDialogValue)
        }
        val onYearDialog = yearDialogValue as () -> Unit
        composer.t()
        composer.W(1549672171)
        val yearConfirmChanged = composer.i(viewModel)
        var yearConfirmValue = composer.M()
        if (yearConfirmChanged || yearConfirmValue === empty) {
            yearConfirmValue = ViewModelAction(viewModel, 0)
            composer.g0(yearConfirmValue)
        }
        val onYearConfirm = yearConfirmValue as () -> Unit
        composer.t()
        // Unlike the filter dialog, whose third callback is a view-model action, this one gets the
        // caller's onItemSelected.
        com.bumptech.glide.c_2.l(onYearDialog, onYearConfirm, onItemSelected, composer, 0)
        composer.W(1549677893)
        val modeDialogChanged = composer.g(gameModeState)
        var modeDialogValue = composer.M()
        if (modeDialogChanged || modeDialogValue === empty) {
            modeDialogValue = ScreenStateAction(gameModeState, 12)
            composer.g0(modeDialogValue)
        }
        val onModeDialog = modeDialogValue as () -> Unit
        composer.t()
        composer.W(1549679241)
        val modeConfirmChanged = composer.i(viewModel)
        var modeConfirmValue = composer.M()
        if (modeConfirmChanged || modeConfirmValue === empty) {
            modeConfirmValue = ViewModelAction(viewModel, 1)
            composer.g0(modeConfirmValue)
        }
        val onModeConfirm = modeConfirmValue as () -> Unit
        composer.t()
        com.bumptech.glide.c_2.m(onModeDialog, onModeConfirm, composer, 0)
        composer.W(1549683556)
        val membersDialogChanged = composer.g(teamMembersState)
        var membersDialogValue = composer.M()
        if (membersDialogChanged || membersDialogValue === empty) {
            membersDialogValue = ScreenStateAction(teamMembersState, 13)
            composer.g0(membersDialogValue)
        }
        val onMembersDialog = membersDialogValue as () -> Unit
        composer.t()
        composer.W(1549684880)
        val membersConfirmChanged = composer.i(viewModel)
        var membersConfirmValue = composer.M()
        if (membersConfirmChanged || membersConfirmValue === empty) {
            membersConfirmValue = ViewModelAction(viewModel, 2)
            composer.g0(membersConfirmValue)
        }
        val onMembersConfirm = membersConfirmValue as () -> Unit
        composer.t()
        com.bumptech.glide.c_2.a(onMembersDialog, onMembersConfirm, composer, 0)
        composer.W(1549689830)
        val womenDialogChanged = composer.g(teamMembersWomenState)
        var womenDialogValue = composer.M()
        if (womenDialogChanged || womenDialogValue === empty) {
            womenDialogValue = ScreenStateAction(teamMembersWomenState, 14)
            composer.g0(womenDialogValue)
        }
        val onWomenDialog = womenDialogValue as () -> Unit
        composer.t()
        composer.W(1549690574)
        val womenConfirmChanged = composer.i(viewModel)
        var womenConfirmValue = composer.M()
        if (womenConfirmChanged || womenConfirmValue === empty) {
            womenConfirmValue = ViewModelAction(viewModel, 3)
            composer.g0(womenConfirmValue)
        }
        val onWomenConfirm = womenConfirmValue as () -> Unit
        composer.t()
        com.bumptech.glide.c_2.b(onWomenDialog, onWomenConfirm, composer, 0)
        // The input array is empty, and the init callback StaticAction(14) is built once with no
        // change check.
        val saveableInputs = arrayOf<Any>()
        composer.W(1549695344)
        var whatsNewInitValue = composer.M()
        if (whatsNewInitValue === empty) {
            whatsNewInitValue = StaticAction(14)
            composer.g0(whatsNewInitValue)
        }
        val whatsNewInit = whatsNewInitValue as () -> Unit
        composer.t()
        val whatsNewDialogState = D9.d_2.S(saveableInputs, null, whatsNewInit, composer, 3072, 6) as S.Z_2
        composer.W(1549698268)
        val loading = isLoading(loadingState)
        // All three must hold: not loading, teamMembersMenState true, and isWhatsNewSeen false.
        // Statistics preparation is not checked here. teamMembersMenState is read as a Boolean
        // here and again for the effect below, and the cast throws on null or any other type.
        if (!loading && (teamMembersMenState.value as Boolean) && !isWhatsNewSeen(whatsNewSeenState)) {
            val whatsNewIcon = AppIcons.whatsNew
            composer.W(1549710580)
            val whatsNewConfirmChanged = composer.i(viewModel)
            var whatsNewConfirmValue = composer.M()
            if (whatsNewConfirmChanged || whatsNewConfirmValue === empty) {
                whatsNewConfirmValue = ViewModelAction(viewModel, 6)
                composer.g0(whatsNewConfirmValue)
            }
            val onWhatsNewConfirm = whatsNewConfirmValue as () -> Unit
            composer.t()
            composer.W(1549712726)
            var whatsNewDismissValue = composer.M()
            if (whatsNewDismissValue === empty) {
                whatsNewDismissValue = StaticAction(15)
                composer.g0(whatsNewDismissValue)
            }
            val onWhatsNewDismiss = whatsNewDismissValue as () -> Unit
            composer.t()
            i9.C_2.b(
                whatsNewDialogState, "What's New", whatsNewIcon, onWhatsNewConfirm, onWhatsNewDismiss, false,
                composer, 25008, 32
            )
        }
        composer.t()
        val whatsNewVisible = teamMembersMenState.value as Boolean
        composer.W(1549715244)
        // WhatsNewEffect holds both the dialog state and teamMembersMenState, so a change to
        // either rebuilds it. whatsNewVisible is passed alongside it to S.I_2.d.
        val whatsNewEffectChanged = composer.g(teamMembersMenState) or composer.g(whatsNewDialogState)
        var whatsNewEffectValue = composer.M()
        if (whatsNewEffectChanged || whatsNewEffectValue === empty) {
            whatsNewEffectValue = WhatsNewEffect(whatsNewDialogState, teamMembersMenState, null)
            composer.g0(whatsNewEffectValue)
        }
        val whatsNewEffect = whatsNewEffectValue as (Any?, Any?) -> Any?
        composer.t()
        S.I_2.d(composer, whatsNewEffect, whatsNewVisible)
        val infoVisible = isInfoDialogVisible(infoDialogState)
        // c_2.c and c_2.i take the int and composer first and the visibility flag last, unlike the
        // other dialog calls in this block.
        com.bumptech.glide.c_2.c(0, composer, onInfoDialogAction, infoVisible)
        val confirmVisible = isConfirmDialogVisible(confirmDialogState)
        composer.W(1549723174)
        val confirmDialogChanged = composer.i(viewModel)
        var confirmDialogValue = composer.M()
        if (confirmDialogChanged || confirmDialogValue === empty) {
            confirmDialogValue = ViewModelAction(viewModel, 8)
            composer.g0(confirmDialogValue)
        }
        val onConfirmDialog = confirmDialogValue as () -> Unit
        composer.t()
        com.bumptech.glide.c_2.i(0, composer, onConfirmDialog, confirmVisible)
        val message = dialogMessage(messageState)
        composer.W(1549726594)
        val messageChanged = composer.i(viewModel)
        var messageValue = composer.M()
        if (messageChanged || messageValue === empty) {
            messageValue = ViewModelAction(viewModel, 9)
            composer.g0(messageValue)
        }
        val onMessageDismiss = messageValue as () -> Unit
        composer.t()
        com.bumptech.glide.c_2.d(message, onMessageDismiss, composer, 0)
        val pendingAction = pendingActionState.value as Boolean
        composer.W(1549729839)
        // PendingActionEffect captures both pendingActionState and onPendingAction, so a new
        // callback passed to this class also rebuilds it.
        val pendingChanged = composer.g(pendingActionState) or composer.g(onPendingAction)
        var pendingEffectValue = composer.M()
        if (pendingChanged || pendingEffectValue === empty) {
            pendingEffectValue = PendingActionEffect(pendingActionState, null, onPendingAction)
            composer.g0(pendingEffectValue)
        }
        val pendingEffect = pendingEffectValue as (Any?, Any?) -> Any?
        composer.t()
        // pendingAction is the Boolean read just above, and a failed cast throws before the effect
        // is reached.
        S.I_2.d(composer, pendingEffect, pendingAction)
        // Closes the root box, matching the first composer.a0 in this method.
        composer.s()
    }

    // The argument order is swapped here. The function type takes the composer first, and compose
    // takes the change bits first.
    override fun invoke(composer: S.p_2, changed: Int) {
        compose(changed, composer)
    }
}
