/*
 * Draws one page of a race app, picked by the integer in pitStopState, and then stacks a bottom
 * action bar, a loading overlay with an ad countdown, a centred progress card and a dialog over
 * it. The screen keeps no state of its own. Every holder is passed in by the caller. Page
 * callbacks either write true or null into those holders or forward to RaceViewModel methods.
 * Reading any holder's value here makes the screen recompose when that value changes.
 */
package app.race

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.BottomActionBar
import ui.ConfirmContent
import ui.HomeContent
import ui.InfoContent
import ui.OptionsContent
import ui.OverlayDialog
import ui.RaceContent
import ui.RaceSettingsContent

/**
 * Most MutableState<Any?> holders act as flags that the page lambdas set to true. raceTypeState
 * and resultState are cleared to null instead. The same holder may be handed to several slots. For
 * example, trackState and tireState are each wired into more than one page.
 */
@Composable
fun RaceSettingsScreen(
    raceNameState: MutableState<Any?>,
    raceTypeState: MutableState<Any?>,
    speedState: MutableState<Any?>,
    distanceState: MutableState<Any?>,
    weightState: MutableState<Any?>,
    heightState: MutableState<Any?>,
    raceSettingsViewModel: RaceViewModel,
    trackState: MutableState<Any?>,
    lapCountState: MutableState<Any?>,
    startDelayState: MutableState<Any?>,
    gridPositionState: MutableState<Any?>,
    pitState: MutableState<Any?>,
    tireState: MutableState<Any?>,
    fuelState: MutableState<Any?>,
    weatherState: MutableState<Any?>,
    onSaveCallbackA: (Any?) -> Unit,
    onSaveCallbackB: (Any?) -> Unit,
    onCancelCallback: (Any?) -> Unit,
    onResetCallback: (Any?) -> Unit,
    onDismissCallback: (Any?) -> Unit,
    resultState: MutableState<Any?>,
    primaryActionState: MutableState<Any?>,
    secondaryActionState: MutableState<Any?>,
    durationState: MutableState<Any?>,
    rulesState: MutableState<Any?>,
    sessionState: MutableState<List<Any?>>,
    isReadyState: MutableState<Any?>,
    penaltyState: MutableState<Any?>,
    flagState: MutableState<Any?>,
    onPrimaryClick: (Any?) -> Unit,
    onSecondaryClick: (Any?) -> Unit,
    driverState: MutableState<Any?>,
    carState: MutableState<Any?>,
    teamState: MutableState<Any?>,
    onLoadAction: () -> Unit,
    slotState: MutableState<Boolean>,
    pitStopState: MutableState<Int>,
    safetyCarState: MutableState<Any?>,
    isAdVisibleState: MutableState<Boolean>,
    isAdLoadedState: MutableState<Boolean>,
    isAdEnabledState: MutableState<Boolean>,
    isContentVisibleState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    adCountdownState: MutableState<Int>,
    showProgressState: MutableState<Boolean>,
    showBannerState: MutableState<Boolean>
) {
    // Box draws its children in declaration order, so the bar, the overlays and the dialog below
    // paint over whichever page is chosen.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Page selected by the current screen index.
        when (pitStopState.value) {
            // Arguments are passed by position, so their order must match HomeContent's parameters
            // exactly. Moving one would bind a lambda or view model reference to the wrong action
            // without any type error, because most slots share the same function shape.
            0 -> HomeContent(
                { safetyCarState.value = true },
                { raceNameState.value = true },
                { raceTypeState.value = null },
                { speedState.value = true },
                { distanceState.value = true },
                { weightState.value = true },
                { heightState.value = true },
                raceSettingsViewModel::onRaceSelected,
                { trackState.value = true },
                { lapCountState.value = true },
                { startDelayState.value = true },
                { gridPositionState.value = true },
                { pitState.value = true },
                raceSettingsViewModel::onTrackSelected,
                { tireState.value = true },
                raceSettingsViewModel::onStartRace,
                { trackState.value = true },
                { fuelState.value = true },
                raceSettingsViewModel::onStopRace,
                raceSettingsViewModel::onLapRecorded,
                { weatherState.value = true },
                onSaveCallbackA,
                onSaveCallbackB,
                onCancelCallback,
                onResetCallback,
                onDismissCallback,
                raceSettingsViewModel::onResultSaved,
                raceSettingsViewModel::onClearResults,
                { resultState.value = null }
            )

            // slotState.value is read here and passed as a plain Boolean, so this page gets a
            // fresh value only when a slot change triggers recomposition. The duration lambda
            // forwards its argument to the view model unchanged.
            1 -> RaceContent(
                { primaryActionState.value = true },
                { secondaryActionState.value = true },
                { value -> raceSettingsViewModel.onDurationChanged(value) },
                { durationState.value = true },
                { gridPositionState.value = true },
                { rulesState.value = true },
                { trackState.value = true },
                { tireState.value = true },
                { weatherState.value = true },
                raceSettingsViewModel::onSessionSelected,
                { resultState.value = null },
                raceSettingsViewModel::onSessionStart,
                { trackState.value = true },
                slotState.value,
                { sessionState.value = emptyList() },
                { isReadyState.value = true }
            )

            // The info page only raises the penalty and tire flags.
            2 -> InfoContent(
                { penaltyState.value = true },
                { tireState.value = true }
            )

            // onPrimaryClick and onSecondaryClick pass straight through to the settings page
            // without being wrapped.
            3 -> RaceSettingsContent(
                { safetyCarState.value = true },
                { flagState.value = true },
                raceSettingsViewModel::onSaveRaceSettings,
                onPrimaryClick,
                onSecondaryClick
            )

            // The confirm page sets the driver and tire flags and hands confirmation to the view
            // model.
            4 -> ConfirmContent(
                { driverState.value = true },
                { tireState.value = true },
                raceSettingsViewModel::onConfirm
            )

            // The options page mixes view model add/select handlers with flag setters, and it can
            // also clear resultState.
            5 -> OptionsContent(
                { weatherState.value = true },
                { gridPositionState.value = true },
                raceSettingsViewModel::onDriverAdded,
                raceSettingsViewModel::onDriverSelected,
                raceSettingsViewModel::onCarAdded,
                { resultState.value = null },
                raceSettingsViewModel::onCarSelected,
                raceSettingsViewModel::onTeamAdded,
                { carState.value = true },
                { teamState.value = true }
            )

            else -> {}
        }

        // This is true only on page 0 once a race type has been set. The third HomeContent lambda
        // sets raceTypeState back to null, which makes it false again.
        val hasSelection = pitStopState.value == 0 && raceTypeState.value != null
        // The bar appears only when there is no result, no home selection, and the index is not 3,
        // 4 or 5. For example, index 1 with resultState null shows the bar, while index 0 with
        // raceTypeState set hides it.
        if (resultState.value == null && !hasSelection && !arrayOf(3, 4, 5).contains(pitStopState.value)) {
            // The ad is treated as ready only when all three flags are true. If any one is false,
            // the bar gets false.
            val adReady = isAdVisibleState.value && isAdLoadedState.value && isAdEnabledState.value
            // The slot lambda reads slotState.value when it is clicked, not when it is composed,
            // so the view model receives the current slot. The session flag is true when
            // sessionState holds at least one entry.
            BottomActionBar(
                adReady,
                { raceSettingsViewModel.onShowHome() },
                { raceSettingsViewModel.onShowRace() },
                { raceSettingsViewModel.onShowSettings() },
                { onLoadAction() },
                { raceSettingsViewModel.onSlotChanged(slotState.value) },
                !sessionState.value.isEmpty(),
                slotState.value,
                isContentVisibleState.value
            )
        }

        // Progress overlay with the optional ad countdown line.
        if (isContentVisibleState.value && pitStopState.value != 4 && pitStopState.value != 5) {
            // This overlay fills the whole Box and centres its contents. It shows while content is
            // visible on any page except 4 and 5.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator and track colours come from the secondary theme colours, so they
                // follow light or dark scheme changes.
                CircularProgressIndicator(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    trackColor = MaterialTheme.colorScheme.secondary
                )
                // The countdown line is added below the spinner only while isLoadingState is true.
                if (isLoadingState.value) {
                    Row(
                        modifier = Modifier
                            .padding(4.dp)
                            .background(MaterialTheme.colorScheme.secondaryContainer)
                            .padding(8.dp)
                    ) {
                        // The seconds are appended only when the countdown is positive. A value of
                        // 5 gives "Loading Ad, please, wait... 5 sec", while 0 or a negative value
                        // leaves just the base text with its trailing space.
                        Text(
                            text = "Loading Ad, please, wait... " +
                                if (adCountdownState.value > 0) "${adCountdownState.value} sec" else "",
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            fontWeight = FontWeight.Bold,
                            maxLines = 10
                        )
                    }
                }
            }
        }

        // This second spinner applies only to page 0, and only when showProgressState and
        // isContentVisibleState are both true. In that case it is drawn on top of the first
        // overlay.
        if (showProgressState.value && pitStopState.value == 0 && isContentVisibleState.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Taking half the height centres the card in the upper half of the screen instead
                // of the middle.
                Column(
                    modifier = Modifier.fillMaxHeight(0.5f).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier = Modifier.padding(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)
                    ) {
                        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    }
                }
                // The spacer takes up the remaining height below the upper half, which keeps the
                // card pinned to the top region.
                Spacer(Modifier.fillMaxHeight(1f))
            }
        }

        // The dialog is always composed and its visibility follows showBannerState. Dismissal goes
        // to the view model. As the last child, it draws above everything else.
        OverlayDialog(
            showBannerState.value,
            { raceSettingsViewModel.onDismissDialog() }
        )
    }
}
