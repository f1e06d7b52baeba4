/*
 * Shows a competition screen inside an animated visibility scope by wrapping CompetitionLayout
 * with saved counters and an optional alert dialog. RaceCountersJob fills four int states kept
 * with rememberSaveable, and it restarts when the selected race or the session changes. Their
 * values are passed into the layout on each recomposition. A separate flag, seeded from showHeader
 * and kept in step by DialogVisibilityJob, decides whether the dialog is composed.
 */
package app.competition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import components.DialogCallbacks
import components.DialogDismissButton
import model.RaceInfo
import screens.CompetitionLayout

/**
 * Only selectedRaceProvider, sessionProvider and showHeader are used here beyond forwarding. Every
 * other value passes straight through to CompetitionLayout, so each argument's position in that
 * call must match its parameters.
 */
class RaceAnimatedContent(
    val selectedRaceProvider: () -> RaceInfo?,
    val sessionProvider: () -> Any?,
    val showHeader: Boolean,
    val titleProvider: () -> Any?,
    val items: List<Any?>,
    val headerProvider: () -> Any?,
    val footerProvider: () -> Any?,
    val actionProvider: () -> Any?,
    val overlayProvider: () -> Any?,
    val dismissProvider: () -> Any?,
    val onBackClick: () -> Unit,
    val onRefreshClick: () -> Unit,
    val onShareClick: () -> Unit,
    val onSettingsClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onSortClick: () -> Unit,
    val onAddRaceClick: () -> Unit,
    val onEditRaceClick: () -> Unit,
    val onDeleteRaceClick: () -> Unit,
    val onResultsClick: () -> Unit,
    val onStandingsClick: () -> Unit,
    val onScheduleClick: () -> Unit,
    val onMapClick: () -> Unit,
    val onPersonsClick: () -> Unit,
    val onClubsClick: () -> Unit,
    val onCountriesClick: () -> Unit,
    val onStatsClick: () -> Unit,
    val onHistoryClick: () -> Unit,
    val onFavoritesClick: () -> Unit,
    val onHelpClick: () -> Unit,
    val onAboutClick: () -> Unit,
    val onShopClick: () -> Unit,
    val onWatchAdClick: () -> Unit,
    val onBuyPremiumClick: () -> Unit,
    val onRestorePurchasesClick: () -> Unit,
    val onRateAppClick: () -> Unit,
    val onFeedbackClick: () -> Unit,
    val onExportClick: () -> Unit,
    val onImportClick: () -> Unit,
    val onSelectRace: (Any?) -> Unit,
    val onLoginClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onRaceLongClick: (Any?) -> Unit,
    val onLogoutClick: () -> Unit,
    val onProfileClick: () -> Unit,
    val onNotificationsClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(Modifier.fillMaxWidth()) {
            // Read here only to key the saved receiptReady value by the selected race id, which is
            // null when there is no race or no info.
            val selectedRace = selectedRaceProvider()
            // Saved per selected race id, so it resets when another race is selected
            val receiptReady = rememberSaveable(
                selectedRace?.info?.id,
                init = remember(selectedRaceProvider) { RaceLambdas(6, selectedRaceProvider) }
            ) as Boolean
            // Each counter survives recreation through rememberSaveable and takes its initial
            // state from IntStateFactory with its own number. RaceCountersJob writes the counters
            // and the layout reads them.
            val canUseActions = rememberSaveable(init = remember { IntStateFactory(10) }) as MutableIntState
            val activity = rememberSaveable(init = remember { IntStateFactory(11) }) as MutableIntState
            val lazyListState = rememberSaveable(init = remember { IntStateFactory(12) }) as MutableIntState
            val wasVisible = rememberSaveable(init = remember { IntStateFactory(13) }) as MutableIntState
            // Keyed on the values both providers return now, so the job is cancelled and
            // relaunched when either value changes under equals.
            LaunchedEffect(selectedRaceProvider(), sessionProvider()) {
                // The job takes the states as canUseActions, activity, lazyListState, wasVisible.
                // CompetitionLayout takes them as canUseActions, lazyListState, wasVisible,
                // activity, so the two orders differ.
                RaceCountersJob(
                    selectedRaceProvider,
                    sessionProvider,
                    canUseActions,
                    activity,
                    lazyListState,
                    wasVisible
                )(this)
            }
            // Seeded from showHeader on first composition only; later changes to showHeader reach
            // this flag through the effect below.
            val dialogState = remember { mutableStateOf(showHeader) }
            LaunchedEffect(showHeader) {
                DialogVisibilityJob(dialogState, showHeader)(this)
            }
            // Reading intValue here subscribes the screen to the counters, so each job update
            // recomposes the layout.
            CompetitionLayout(
                canUseActions.intValue,
                lazyListState.intValue,
                wasVisible.intValue,
                activity.intValue,
                receiptReady,
                titleProvider,
                items,
                headerProvider,
                footerProvider,
                actionProvider,
                overlayProvider,
                dismissProvider,
                onBackClick,
                onRefreshClick,
                onShareClick,
                onSettingsClick,
                onSearchClick,
                onFilterClick,
                onSortClick,
                onAddRaceClick,
                onEditRaceClick,
                onDeleteRaceClick,
                onResultsClick,
                onStandingsClick,
                onScheduleClick,
                onMapClick,
                onPersonsClick,
                onClubsClick,
                onCountriesClick,
                onStatsClick,
                onHistoryClick,
                onFavoritesClick,
                onHelpClick,
                onAboutClick,
                onShopClick,
                onWatchAdClick,
                onBuyPremiumClick,
                onRestorePurchasesClick,
                onRateAppClick,
                onFeedbackClick,
                onExportClick,
                onImportClick,
                onSelectRace,
                onLoginClick,
                onDismiss,
                onRaceLongClick,
                onLogoutClick,
                onProfileClick,
                onNotificationsClick
            )
            if (dialogState.value) {
                // Composed only while dialogState is true. The dismiss request and the dismiss
                // button both get dialogState so they can change it, and the dismiss callback is
                // built once and remembered.
                AlertDialog(
                    onDismissRequest = remember { DialogCallbacks(dialogState, 10) },
                    confirmButton = RaceDialogParts.confirmButton,
                    dismissButton = { DialogDismissButton(dialogState) },
                    icon = RaceDialogParts.icon,
                    title = RaceDialogParts.title
                )
            }
        }
    }
}
