/*
 * Shared Compose pieces for showing a person's features and for adding lives. The file holds
 * theme-based dialog and button styling, one feature row, two lists built from it or from
 * FeatureItem, and a dialog for adding lives. PersonFeaturesList passes every value to
 * PersonFeatureRow as a lambda, and the row invokes each one while it composes itself. Tapping a
 * FROM70 checkbox calls back into the list, which reports the chosen Feature and then opens one of
 * two dialogs whose MutableState flags the caller owns. LifeDialog keeps its own text input and
 * reports results only through onConfirm, onError and onDismiss.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam

val dialogColor: Color
    @Composable
    get() = MaterialTheme.colorScheme.background

/**
 * Reuses the default Card shape so dialogs match cards. Like dialogColor, it can only be read
 * during composition.
 */
val dialogShape: Shape
    @Composable
    get() = CardDefaults.shape

/**
 * Groups three container/content colour pairs so a caller can pick one pair for a button.
 */
data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val secondaryContainerColor: Color,
    val onSecondaryContainerColor: Color,
    val tertiaryContainerColor: Color,
    val onTertiaryContainerColor: Color
)

/**
 * Copies the theme's primary, secondary and tertiary container colours and their "on" colours into
 * ButtonColors. Primary becomes the plain containerColor/contentColor pair. It must run inside
 * composition because it reads MaterialTheme.
 */
@Composable
fun getButtonColors(): ButtonColors {
    val primaryContainer = MaterialTheme.colorScheme.primaryContainer
    val onPrimaryContainer = MaterialTheme.colorScheme.onPrimaryContainer
    val secondaryContainer = MaterialTheme.colorScheme.secondaryContainer
    val onSecondaryContainer = MaterialTheme.colorScheme.onSecondaryContainer
    val tertiaryContainer = MaterialTheme.colorScheme.tertiaryContainer
    val onTertiaryContainer = MaterialTheme.colorScheme.onTertiaryContainer
    return ButtonColors(
        containerColor = primaryContainer,
        contentColor = onPrimaryContainer,
        secondaryContainerColor = secondaryContainer,
        onSecondaryContainerColor = onSecondaryContainer,
        tertiaryContainerColor = tertiaryContainer,
        onTertiaryContainerColor = onTertiaryContainer
    )
}

/**
 * Builds a new shape object on each access from UiConstants.BUTTON_CORNER_RADIUS. It is not
 * composable, so it also works outside composition.
 */
val buttonShape: RoundedCornerShape
    get() = RoundedCornerShape(UiConstants.BUTTON_CORNER_RADIUS)

/**
 * Thin accessors over a MutableState flag. Writing through the setter recomposes every composable
 * that reads the flag.
 */
fun getPersonCupInfoState(state: MutableState<Boolean>): Boolean = state.value
fun setPersonCupInfoState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Draws one bordered feature line: an optional checkbox, the title, the numeric value, and then
 * VerticalArrowFeature. All inputs except the type and flags are lambdas evaluated during this
 * composition.
 */
@Composable
fun PersonFeatureRow(
    title: () -> String,
    value: () -> Double,
    showValueChange: () -> Boolean,
    valueChange: () -> Double,
    featureType: FeatureType,
    isHighlighted: Boolean,
    onFeatureImprove: () -> Unit,
    isEnabled: Boolean = false
) {
    Surface(
        border = borderStyles(width = 2.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
    ){
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox exists only for FROM70 features; other types get no checkbox and
                // the title takes its place. The test compares enum names as strings.
                if (featureType.name == FeatureType.FROM70.name)
                    // The checked state comes only from isHighlighted. onCheckedChange ignores the
                    // new value and just calls onFeatureImprove, so the box changes only when the
                    // caller passes a different isHighlighted. isEnabled defaults to false.
                    Checkbox(
                        checked = isHighlighted,
                        onCheckedChange = { onFeatureImprove() },
                        modifier = Modifier.size(32.dp),
                        enabled = isEnabled
                    )
                // The 0.86/0.14 weights split whatever width the checkbox leaves between title and
                // value. For example, without a checkbox, a 300dp row gives the title 258dp and
                // the value 42dp.
                Column(modifier = Modifier
                    .weight(0.86f)
                ) {
                    // A 20dp spacer above and below the title sets the row height around a single
                    // line of text.
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = title(),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                Text(
                    text = formatDoubleValue(value(), 3),
                    style = MaterialTheme.typography.bodyLarge, // Крупный и жирный шрифт
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(0.14f)
                )
            }

            // Both lambdas are invoked here on every recomposition. valueChange() runs even when
            // showValueChange() returns false, so any cost in it is paid on every pass.
            VerticalArrowFeature(showValueChange(), valueChange(), featureType)
        }
    }
}

/**
 * Scrollable list of feature rows: four cup values, an optional age row, then three improvable
 * rows. Only the improvable rows respond to taps. Dialog flags and the chosen feature travel back
 * to the caller through the MutableState parameters and onFixedFeature.
 */
@Composable
fun PersonFeaturesList(
    personTeam: PersonTeam,
    feature_main1: Double,
    feature_main2: Double,
    fixedFeature: Int?,
    openDialog: MutableState<Boolean>,
    openFinishedImprovementsDialog: MutableState<Boolean>,
    feature_attack1_other: Double,
    feature_attack2_other: Double,
    feature_defend1_other: Double,
    feature_defend2_other: Double,
    onFixedFeature: (Feature) -> Unit,
    isFlagged: Boolean,
) {
    // rememberScrollState keeps the scroll position across recompositions but not after this list
    // leaves composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Cup features
        PersonFeatureRow(
            title = { FEATURE_ATTACK1_CUP },
            value = { personTeam.person_team.feature_attack1_cup },
            showValueChange = { false },
            valueChange = { personTeam.person_features.calculateValueChange(PersonAction.IMPROVE, FEATURE_ATTACK1_CUP, true) },
            featureType = FeatureType.STANDARD,
            isHighlighted = false,
            onFeatureImprove = { }
        )
        // The cup rows hide the change, but their valueChange lambdas still call
        // calculateValueChange whenever PersonFeatureRow composes.
        PersonFeatureRow(
            title = { FEATURE_ATTACK2_CUP },
            value = { personTeam.person_team.feature_attack2_cup },
            showValueChange = { false },
            valueChange = { personTeam.person_features.calculateValueChange(PersonAction.IMPROVE, FEATURE_ATTACK2_CUP, true) },
            featureType = FeatureType.STANDARD,
            isHighlighted = false,
            onFeatureImprove = { }
        )
        PersonFeatureRow(
            title = { FEATURE_DEFEND1_CUP },
            value = { personTeam.person_team.feature_defend1_cup },
            showValueChange = { false },
            valueChange = { personTeam.person_features.calculateValueChange(PersonAction.IMPROVE, FEATURE_DEFEND1_CUP, true) },
            featureType = FeatureType.STANDARD,
            isHighlighted = false,
            onFeatureImprove = { }
        )
        PersonFeatureRow(
            title = { FEATURE_DEFEND2_CUP },
            value = { personTeam.person_team.feature_defend2_cup },
            showValueChange = { false },
            valueChange = { personTeam.person_features.calculateValueChange(PersonAction.IMPROVE, FEATURE_DEFEND2_CUP, true) },
            featureType = FeatureType.STANDARD,
            isHighlighted = false,
            onFeatureImprove = { }
        )
        // The age row is drawn only when an AGE entry is found; otherwise nothing takes its place.
        val age = personTeam.person_features.find { it.feature_id == Feature.AGE }
        age?.let {
            // Age shows no change, so valueChange returns a constant 0.0.
            PersonFeatureRow(title = { FEATURE_AGE }, value = { it.value }, showValueChange = { false }, valueChange = { 0.0 },
                onFeatureImprove = { },
                featureType = FeatureType.AGE,
                isHighlighted = false
            )
        }
        // Improvable features: each row shows a value and its pending change
        PersonFeatureRow(
            title = { FEATURE_FEATURE_MAIN1 },
            value = { feature_main1 },
            showValueChange = { true },
            valueChange = { feature_main2 },
            onFeatureImprove = {
                onFixedFeature(Feature.FEATURE_MAIN)
                if (fixedFeature != null) openDialog.value = true else openFinishedImprovementsDialog.value = true
            },
            featureType = FeatureType.FROM70,
            isHighlighted = !isFlagged
        )
        // The right-hand change shows feature_attack2_other, not a value derived from
        // feature_attack1_other. The main and defend rows follow the same pairing.
        PersonFeatureRow(
            title = { FEATURE_ATTACK1_OTHER }, value = { feature_attack1_other }, showValueChange = { true }, valueChange = { feature_attack2_other },
            onFeatureImprove = {
                onFixedFeature(Feature.ATTACK1_OTHER)
                if (fixedFeature != null) openDialog.value = true else openFinishedImprovementsDialog.value = true
            },
            featureType = FeatureType.FROM70,
            isHighlighted = !isFlagged
        )
        // fixedFeature is the value captured at this composition, so the null check sees the state
        // from before onFixedFeature runs. A non-null value opens openDialog; null opens the
        // finished-improvements dialog.
        PersonFeatureRow(
            title = { FEATURE_DEFEND1_OTHER }, value = { feature_defend1_other }, showValueChange = { true }, valueChange = { feature_defend2_other },
            onFeatureImprove = {
                onFixedFeature(Feature.DEFEND1_OTHER)
                if (fixedFeature != null) openDialog.value = true else openFinishedImprovementsDialog.value = true
            },
            featureType = FeatureType.FROM70,
            isHighlighted = !isFlagged
        )
    }
}

/**
 * Shows a summary of the person's features through FeatureItem: up to four cup entries, then the
 * main-feature and age entries. Every item's trailing callback sets personCupInfoState to false.
 */
@Composable
fun PersonCupInfo(
    personTeam: PersonTeam,
    openFinishedImprovementsDialog: MutableState<Boolean>,
    personCupInfoState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // This fixed order sets the display order of the cup rows, whatever order person_features
        // uses.
        val itemOrder = listOf(
            FEATURE_ATTACK1_CUP,
            FEATURE_ATTACK2_CUP,
            FEATURE_DEFEND1_CUP,
            FEATURE_DEFEND2_CUP,
        )
        // Dividers separate the cup block from the main/age block.
        HorizontalDivider()
        // For each title, this takes the first feature whose displayName starts with a character
        // equal to that title. A title with no match draws nothing. The list that mapNotNull
        // returns is not used; only the FeatureItem calls inside it matter.
        itemOrder.mapNotNull { title ->
            personTeam.person_features.find { it.feature_id.displayName.firstOrNull()?.toString() == title }
                ?.let { feature ->
                    FeatureItem(
                        feature = feature,
                        valueChange = { it.value }
                    ) {
                        // Each item's trailing callback clears the shared flag through the setter,
                        // so every composable reading personCupInfoState recomposes.
                        setPersonCupInfoState(personCupInfoState, false)
                    }

                }
        }

        HorizontalDivider()
        // The main feature uses the MAIN_FEATURE type, and age below uses AGE. The cup items above
        // use FeatureItem's default type.
        personTeam.person_features.find { it.feature_id == Feature.FEATURE_MAIN }
            ?.let { feature ->
                FeatureItem(
                    feature = feature,
                    valueChange = { it.value },
                    featureType = FeatureType.MAIN_FEATURE,
                ) {
                    setPersonCupInfoState(personCupInfoState, false)
                }
            }

        personTeam.person_features.find { it.feature_id == Feature.AGE }
            ?.let { feature ->
                FeatureItem(
                    feature = feature,
                    valueChange = { it.value },
                    featureType = FeatureType.AGE,
                ) {
                    setPersonCupInfoState(personCupInfoState, false)
                }
            }
    }
}

/**
 * Modal dialog for adding lives, with a total cap of 2. The typed text lives only in this
 * composable. A valid amount goes to onConfirm, after which the dialog closes itself; an invalid
 * one goes to onError and the dialog stays open.
 */
@Composable
fun LifeDialog(
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    onError: (String) -> Unit,
    currentLifeCount: Int
) {
    // remember keeps the typed text across recompositions, but it resets to empty when the dialog
    // leaves composition.
    var inputLives by remember { mutableStateOf("") }
    // Input that does not parse as an integer becomes 0. Examples are blank text, "1.5" (the
    // Decimal keyboard allows it) or "abc".
    val numberOfNewLives = inputLives.toIntOrNull() ?: 0
    // Example: currentLifeCount = 1 gives maxAddable = 1. If currentLifeCount is already 2 or
    // more, the result is 0 or negative; it is only shown in the hint.
    val maxAddable = 2 - currentLifeCount
    val focusRequester = remember { FocusRequester() }
    // Request focus when dialog opens
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                // Title
                Text(
                    "ADD LIVES",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // Subtle hint
                Text(
                    text = "Max: $maxAddable (current: $currentLifeCount)",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // Every keystroke replaces inputLives and recomputes numberOfNewLives on the next
                // recomposition.
                OutlinedTextField(
                    value = inputLives,
                    onValueChange = { inputLives = it },
                    label = { Text("Lives") },
                    keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Cancel button
                    CommonButton(text = "Cancel", onClick = onDismiss)
                    Spacer(modifier = Modifier.width(8.dp))
                    // Add is disabled until the parsed number is positive, so empty, zero,
                    // negative or non-integer input cannot be submitted.
                    CommonButton(
                        text = "Add",
                        onClick = {
                            if (numberOfNewLives > 0 && currentLifeCount + numberOfNewLives <= 2) {
                                // onConfirm runs before onDismiss, so the caller records the new
                                // lives before the dialog is asked to close.
                                onConfirm(numberOfNewLives)
                                onDismiss()
                            } else {
                                onError("You can add up to 2 lives total.")
                            }
                        },
                        enabled = numberOfNewLives > 0,
                    )
                }
            }
        }
    }

}
