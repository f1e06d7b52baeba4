/*
 * Shows first-visit help dialogs for the dashboard screens. HelpScreenForContext picks one help
 * index, either a forced one from forceOpenHelp or one derived from the screen type by
 * calcHelpScreenIndex. It skips any help whose bit is already set in the helpScreenSettings bit
 * mask, then renders HelpDialog with the matching description composable. The dialog stays up
 * while the shared helpWindowActive state is true, and closing it reports the index through
 * onHelpShown so the caller can record it. Two of the helps span three pages, and the description
 * composables read a shared page counter to decide what to draw.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex

/**
 * Draws nothing while openDialog is false. A dismiss request, such as a back press or a tap
 * outside, calls onClose before clearing openDialog. When showNext is false the confirm slot is
 * left empty, so a single-page help offers only the dismiss control.
 */
@Composable
fun HelpDialog(
    openDialog: MutableState<Boolean>,
    title: String,
    description: @Composable () -> Unit,
    onClose: () -> Unit,
    onNext: () -> Unit,
    showNext: Boolean = true
) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                onClose()
                openDialog.value = false
            },
            confirmButton = {
                if (showNext)
                    NewGameButtonsContent(onNext)
            },
            dismissButton = {
                NewGameClickHandler(onClose, openDialog)
            },
            title = { Text(text = title) },
            text = description,
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            textContentColor = MaterialTheme.colorScheme.onSurface,
            iconContentColor = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Chooses at most one help for the current screen and renders it. helpScreenSettings returns a bit
 * mask in which bit id of a HelpScreenIndex marks that help as seen; while it returns null, the
 * automatic choice by screen type is skipped. helpShown only enables the old-database notice when
 * it is exactly false, and null does not enable it. raceIndex only matters for the RACE screen.
 */
@Composable
fun HelpScreenForContext(
    screenType: DashScreenType,
    helpScreenSettings: () -> Int?,
    forceOpenHelp: HelpScreenIndex,
    helpShown: Boolean?,
    raceIndex: Int = 0,
    onHelpShown: (HelpScreenIndex) -> Unit) {
    // Passed to HelpDialog as openDialog; this function only ever sets it to true, and the
    // dialog's dismiss path clears it.
    val helpWindowActive = remember { mutableStateOf(false) }
    // NONE means no help is chosen yet. While it stays NONE, every composition tries to pick one;
    // once set, it keeps its value until the screen type changes or a new forced index arrives.
    val helpScreenIndex = remember { mutableStateOf(HelpScreenIndex.NONE) }
    // Zero-based page of a multi-page help; both effects below put it back to 0 so a newly chosen
    // help starts on its first page.
    val nextHelpWindow = remember { mutableIntStateOf(0) } // combined with showing help windows in dialogs

    // Runs after composition each time screenType changes. Clearing the index lets the
    // composition-time checks below choose the help for the new screen on the next recomposition;
    // helpWindowActive is left as it is.
    LaunchedEffect(screenType) {
        // reset navigation for help selection
        helpScreenIndex.value = HelpScreenIndex.NONE
        nextHelpWindow.intValue = 0
    }

    // A forced index opens its dialog even when its bit is already set in the mask, so a help that
    // was already seen can still be shown. NONE is ignored, so it never closes a help that is
    // already open.
    LaunchedEffect(forceOpenHelp) {
        if (forceOpenHelp != HelpScreenIndex.NONE) {
            helpScreenIndex.value = forceOpenHelp
            nextHelpWindow.intValue = 0
            if (helpScreenIndex.value != HelpScreenIndex.NONE)
                helpWindowActive.value = true
        }
    }

    // Evaluated during composition rather than in an effect, so it is retried on every
    // recomposition while no help is chosen. The dialog opens only when calcHelpScreenIndex
    // returns an index whose bit is clear.
    if (helpScreenIndex.value == HelpScreenIndex.NONE &&
        helpScreenSettings() != null
    ) {
        // if not set force help for specific screen type
        helpScreenIndex.value = calcHelpScreenIndex(helpScreenSettings, screenType, raceIndex)
        if (helpScreenIndex.value != HelpScreenIndex.NONE) helpWindowActive.value = true
    }

    // Fallback notice for the listed screens. It is considered only when neither a forced nor an
    // automatic help was chosen and helpShown is exactly false.
    if (helpScreenIndex.value == HelpScreenIndex.NONE && helpShown == false &&
        screenType in listOf(
            DashScreenType.COMPETITION_DETAILS,
            DashScreenType.COMPETITION_SUMMARY_ALL,
            DashScreenType.COMPETITION_SUMMARY_TEAM,
            DashScreenType.CUP_POINTS_TABLES,
            DashScreenType.PRESEASON_TEAM_MEMBERS_MEN,
            DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN,
            DashScreenType.RACE_DETAILS,
            DashScreenType.RACE_SUMMARY_ALL,
            DashScreenType.RACE_SUMMARY_TEAM,
            DashScreenType.TEAM_MEMBERS_MEN,
            DashScreenType.TEAM_MEMBERS_WOMEN,
            DashScreenType.TRAINING_TEAM_MEMBERS_MEN,
            DashScreenType.TRAINING_TEAM_MEMBERS_WOMEN
        )) {
        // A null mask counts as nothing seen, so in that case the notice is shown.
        val existingHelpScreens = helpScreenSettings() ?: 0
        // The infix and binds tighter than ==, so this tests (mask and bit) == 0. For example,
        // with an id of 2 the bit is 4: a mask of 5 (binary 101) has it set and the notice is
        // skipped, while a mask of 3 (binary 011) shows it.
        if (existingHelpScreens and (1 shl HelpScreenIndex.OLD_DATABASE.id) == 0) {
            helpScreenIndex.value = HelpScreenIndex.OLD_DATABASE
            helpWindowActive.value = true
        }
    }

    if (helpScreenIndex.value != HelpScreenIndex.NONE) {
        // Each branch pairs an index with its title and body, and its onClose reports that same
        // index. Indexes without a branch draw nothing, although helpWindowActive may still be
        // true.
        when (helpScreenIndex.value) {
            HelpScreenIndex.SELECT_TEAM -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.pre_season_select_team_header),
                description = { selectTeamHelpDescription() },
                onClose = { onHelpShown(HelpScreenIndex.SELECT_TEAM) },
                onNext = { },
                showNext = false
            )
            HelpScreenIndex.PRESEASON_TEAM_MEMBERS_REVIEW -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.dashboard_pre_season_team_members_header),
                description = { teamMembersReviewHelpDescription() },
                onClose = { onHelpShown(HelpScreenIndex.PRESEASON_TEAM_MEMBERS_REVIEW) },
                onNext = { },
                showNext = false
            )
            // Multi-page help: onNext advances nextHelpWindow and the body renders the page for
            // that value; Next shows on pages 0 and 1, so the last page, 2, is the end.
            HelpScreenIndex.TRAINING_TEAM -> {
                // Trace: on page 0 Next shows, and a tap makes the page 1; Next still shows, and
                // another tap makes it 2; at 2 showNext is false, so only the dismiss control is
                // left.
                HelpDialog(
                    openDialog = helpWindowActive,
                    title = stringResource(R.string.dashboard_team_training_header),
                    description = { teamTrainingHelpDescription(nextHelpWindow.intValue) },
                    onClose = { onHelpShown(HelpScreenIndex.TRAINING_TEAM) },
                    onNext = { nextHelpWindow.intValue += 1 },
                    showNext = nextHelpWindow.intValue < 2
                )
            }
            HelpScreenIndex.SELECT_MEMBERS -> {
                // Shares the page counter with the training help; the counter is reset whenever a
                // new help is chosen, so each help begins on page 0.
                HelpDialog(
                    openDialog = helpWindowActive,
                    title = stringResource(R.string.help_select_team_members_header),
                    description = { selectMembersHelpDescription(nextHelpWindow.intValue) },
                    onClose = { onHelpShown(HelpScreenIndex.SELECT_MEMBERS) },
                    onNext = { nextHelpWindow.intValue += 1 },
                    showNext = nextHelpWindow.intValue < 2
                )
            }
            HelpScreenIndex.PRERACE_PRIORITIES -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.help_race_prerace_priorities_header),
                description = { preRaceSettingsHelpDescription() },
                onClose = { onHelpShown(HelpScreenIndex.PRERACE_PRIORITIES) },
                onNext = { },
                showNext = false
            )
            HelpScreenIndex.RACE_PERSON_DETAILS -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.help_race_person_details_header),
                description = { racePersonDetailsHelpDescription() },
                onClose = { onHelpShown(HelpScreenIndex.RACE_PERSON_DETAILS) },
                onNext = { },
                showNext = false
            )
            HelpScreenIndex.RACE_SETTINGS -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.help_race_action_header),
                description = { raceSettingsHelpDescription()
                },
                onClose = { onHelpShown(HelpScreenIndex.RACE_SETTINGS) },
                onNext = { },
                showNext = false
            )
            HelpScreenIndex.OLD_DATABASE -> {
                // Reached either by the fallback check above or by a forced index.
                HelpDialog(
                    openDialog = helpWindowActive,
                    title = stringResource(R.string.dashboard_races_sums_header),
                    description = { OldDatabaseHelpDescription() },
                    onClose = { onHelpShown(HelpScreenIndex.OLD_DATABASE) },
                    onNext = { },
                    showNext = false
                )
            }
            HelpScreenIndex.SEASON_SUMMARY -> HelpDialog(
                openDialog = helpWindowActive,
                title = stringResource(R.string.help_dashboard_season_summary_header),
                description = { SeasonSummaryHelpDescription() },
                onClose = { onHelpShown(HelpScreenIndex.SEASON_SUMMARY) },
                onNext = { },
                showNext = false
            )
            else -> {}
        }
    }

}


/**
 * One-paragraph body for the old-database notice, full width and aligned top-start.
 */
@Composable
fun OldDatabaseHelpDescription() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.race_security_old_database_description))

    }
}


/**
 * One-paragraph body for the season summary help, laid out the same way as the old-database body.
 */
@Composable
fun SeasonSummaryHelpDescription() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.help_dashboard_season_summary_description))

    }
}


/**
 * Maps a screen type to its help index and suppresses it once seen. For RACE, a raceIndex of 0
 * gives RACE_PERSON_DETAILS and any other value, negative ones included, gives RACE_SETTINGS.
 * Screen types with no case give NONE.
 */
@Composable
private fun calcHelpScreenIndex(
    helpScreenSettings: () -> Int?,
    screenType: DashScreenType,
    raceIndex: Int
) : HelpScreenIndex {
    var helpScreenIndex = when (screenType) {
        DashScreenType.SELECT_TEAM -> HelpScreenIndex.SELECT_TEAM
        DashScreenType.PRESEASON_TEAM_MEMBERS_MEN,
        DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN -> HelpScreenIndex.PRESEASON_TEAM_MEMBERS_REVIEW
        DashScreenType.TRAINING_TEAM_MEMBERS_MEN,
        DashScreenType.TRAINING_TEAM_MEMBERS_WOMEN -> HelpScreenIndex.TRAINING_TEAM
        DashScreenType.TEAM_MEMBERS_SELECTION,
        DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN,
        DashScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN -> HelpScreenIndex.SELECT_MEMBERS
        DashScreenType.SEASON_SUMMARY -> HelpScreenIndex.SEASON_SUMMARY
        DashScreenType.RACE -> {
            when (raceIndex) {
                0 -> HelpScreenIndex.RACE_PERSON_DETAILS
                else -> HelpScreenIndex.RACE_SETTINGS
            }
        }
        DashScreenType.TEAM_MEMBERS_PRERACE_SETTINGS -> HelpScreenIndex.PRERACE_PRIORITIES
        else -> HelpScreenIndex.NONE
    }
    // The result becomes NONE when bit id of the chosen index is set; a null mask is read as 0, so
    // then no help counts as seen.
    if (helpScreenIndex != HelpScreenIndex.NONE) {
        // bit set means this help screen was already shown
        if ((helpScreenSettings() ?: 0) and (1 shl helpScreenIndex.id) != 0)
            helpScreenIndex = HelpScreenIndex.NONE
    } else {
        helpScreenIndex = HelpScreenIndex.NONE
    }
    return helpScreenIndex
}

/**
 * Pre-race body: an intro with a bolded button label, then a screenshot, then two lines that reuse
 * the same lead-in string and bold different button labels.
 */
@Composable
fun preRaceSettingsHelpDescription() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.help_race_prerace_priorities_1))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.help_race_prerace_priorities_4))
                }
                append(stringResource(R.string.buttons_to))
                // The trailing line break inside the annotated string adds an empty line below the
                // text, before the image.
                append("\r\n")
            }
        )

        // Coil loads the drawable resource id as the model. heightIn keeps the image between 32
        // and 96 dp tall whatever its own size, and fillMaxWidth gives it the dialog width.
        AsyncImage(
            model = R.drawable.help_02_2,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(32.dp, 96.dp)
        )

        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.help_race_prerace_priorities_2))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.buttons_logout))
                }
                append(stringResource(R.string.help_race_prerace_priorities_3))
                append("\r\n")
                // The same lead-in string as the previous sentence, followed by a different bolded
                // button label.
                append(stringResource(R.string.help_race_prerace_priorities_2))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.buttons_set_priorities))
                }
                append(stringResource(R.string.help_race_prerace_priorities_5))
                append("\r\n")
            }
        )

    }
}


/**
 * Race person-details body: an intro that bolds two button labels, a screenshot 48 to 128 dp tall,
 * then a note paragraph that bolds the Cancel label and ends with one more line after a break.
 */
@Composable
fun racePersonDetailsHelpDescription() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.help_race_person_details_1))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.buttons_details))
                }
                append(stringResource(R.string.help_race_person_details_2))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.buttons_next))
                }
                append(stringResource(R.string.help_race_person_details_3))
                append("\r\n")
            }
        )

        AsyncImage(
            model = R.drawable.help_04_2,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(48.dp, 128.dp)
        )

        Text(
            text = buildAnnotatedString {
                // Literal label text rather than a string resource, bolded before the note
                // sentence.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append("Note:") }
                append(stringResource(R.string.help_02_2_2))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.buttons_cancel))
                }
                append(stringResource(R.string.help_02_2_3))
                append("\r\n")
                append(stringResource(R.string.help_02_3_2))
            }
        )

    }
}


/**
 * Race settings body, which places text and icons alternately. Each 24 dp icon is tinted with the
 * theme's primaryContainer colour and sits between the sentence that introduces it and the
 * sentence that explains it.
 */
@Composable
fun raceSettingsHelpDescription() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.help_02_4_a))

        AsyncImage(
            model = R.drawable.round_arrow_drop_down_circle_24,
            contentDescription = "",
            modifier = Modifier.width(24.dp).height(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
        )
        Text(text = stringResource(R.string.help_02_4_b))

        Text(text = stringResource(R.string.help_02_4_c))

        AsyncImage(
            model = R.drawable.round_settings_circle_24,
            contentDescription = "",
            modifier = Modifier.width(24.dp).height(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
        )
        Text(text = stringResource(R.string.help_02_4_d))

    }

}


/**
 * Draws one page of the member-selection help. Index 0, 1 and 2 each draw a page and any other
 * value draws nothing; the dialog never passes 2 because Next is hidden there.
 */
@Composable
fun selectMembersHelpDescription(index: Int = 0) {

    when (index)
    {
        0 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(R.string.help_07_1))

                AsyncImage(
                    model = R.drawable.help_07_2_2,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(32.dp, 96.dp)
                )

                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.help_07_1_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.buttons_select))
                        }
                        append(stringResource(R.string.help_07_1_2))
                    }
                )
                // Extra space below page 0 only; the other pages end directly after their text.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }

        1 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(R.string.help_07_2_1))

                AsyncImage(
                    model = R.drawable.help_07_2_3,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(32.dp, 96.dp)
                )

                Text(text = stringResource(R.string.help_07_2_2))
                // Repeats the instruction from page 0, built from the same lead-in, bolded Select
                // label and tail strings.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.help_07_1_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.buttons_select))
                        }
                        append(stringResource(R.string.help_07_1_2))
                    }
                )
            }
        }

        2 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(R.string.help_07_3))

                AsyncImage(
                    model = R.drawable.help_07_3_2,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(32.dp, 96.dp)
                )

                Text(
                    text = buildAnnotatedString {
                        // The bolded middle part comes from its own string resource, and the text
                        // after it is in normal weight.
                        append(stringResource(R.string.help_07_3_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.help_07_3_2_1))
                        }
                        append(stringResource(R.string.help_07_3_2_2))
                    }
                )
            }
        }

    }
}

/**
 * Single plain text body for the team-selection help.
 */
@Composable
fun selectTeamHelpDescription() {
    Text(
        text = stringResource(R.string.help_pre_season_select_team_1)
    )
}

/**
 * Builds one annotated text: an intro, a bolded literal heading, a description followed by a line
 * break, then a bolded literal "Note:" label and the note text.
 */
@Composable
fun teamMembersReviewHelpDescription() {
    Text(
        text = buildAnnotatedString {
            append(stringResource(R.string.help_00_1))
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("Features Description")
            }
            // The line break is joined onto the description string so the note starts on a new
            // line.
            append(stringResource(R.string.help_00_2_1) + "\r\n")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append("Note:")
            }
            append(stringResource(R.string.help_00_2_2))
        }
    )
}

/**
 * Draws one page of the team-training help. Index 0, 1 and 2 each draw a page and any other value
 * draws nothing. The page value comes from the page counter in HelpScreenForContext.
 */
@Composable
fun teamTrainingHelpDescription(index: Int = 0) {

    when (index) {

        0 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(R.string.help_08_0_1))

                AsyncImage(
                    model = R.drawable.help_08_0_3,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(32.dp, 96.dp)
                )

                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.help_08_0_2_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            // The figure and the Next label below are literal text, not string
                            // resources, bolded inside the sentence.
                            append("100")
                        }
                        // Joins two resources with a line break, then starts the same lead-in
                        // string that the member-selection pages use.
                        append(stringResource(R.string.help_08_0_2_1_3) + "\r\n" + stringResource(R.string.help_07_1_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("Next")
                        }
                        append(stringResource(R.string.help_07_1_2))
                    }
                )
                // Pads page 0 with 128 dp of empty space below its text.
                Spacer(modifier = Modifier.height(128.dp))
            }
        }

        1 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(R.string.help_08_1_2))

                // This page's screenshot is allowed to be taller, between 128 and 256 dp, than the
                // 32 to 96 dp of the other pages.
                AsyncImage(
                    model = R.drawable.help_08_1_3,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(128.dp, 256.dp)
                )
                Text(
                    text = buildAnnotatedString {
                        // Two resource strings, each followed by a line break, so the Next
                        // instruction starts on its own line.
                        append(stringResource(R.string.help_08_0_3_1) + "\r\n" + stringResource(R.string.help_08_1_3_1_1) + "\r\n")
                        append(stringResource(R.string.help_07_1_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("Next")
                        }
                        append(stringResource(R.string.help_07_1_2))
                    }
                )
            }
        }

        2 -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // On the last page the text comes before the image, and it bolds a literal
                // Settings label.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.help_08_2_1))
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("Settings")
                        }
                        append(stringResource(R.string.help_08_2_2))
                    }
                )

                AsyncImage(
                    model = R.drawable.help_08_2_3,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(32.dp, 96.dp)
                )
            }
        }

    }
}
