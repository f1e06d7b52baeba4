/*
 * Draws the squad list's two items: a header of feature titles and one card per member. The
 * header's titles and each card's cells are laid out from squadFeatures in the same order, and
 * each cell is FEATURE_WIDTH wide, so a title sits above its values. The optional lock column is
 * 40dp at the end of both the header and the cards. Each card ends in one of three sections,
 * chosen in this order: the training amount controls when editable, the speed setup slider when
 * locked, otherwise a plain amount line. The callbacks arrive as untyped functions and are cast or
 * called with the argument shapes the caller must match.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.competition.AMOUNT_STEP
import app.competition.MAX_MEMBER_AMOUNT
import app.competition.squadFeatures
import app.data.PersonTeam
import app.enums.FeatureKey
import app.model.SortMode
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.ui.common.ChangeValueIcon
import com.lannovo.biathlonheadcoach.ui.common.CustomSlider
import com.lannovo.biathlonheadcoach.ui.common.FeatureValueText

// The two items of TeamLazyListBuilder, the squad list of TeamMembersScreen. The feature columns
// of the header and of every row scroll sideways together on the builder's one scrollState.

/**
 * Column titles; a click on a feature's title orders the squad by it (onSelect). editable adds the
 * lock column of the training screens; readOnly stops the clicks. The builder's expanded, compact
 * and onRefresh are not drawn here.
 */
@Composable
fun TeamListHeader(
    onSelect: (Any?) -> Unit,
    scrollState: ScrollState,
    editable: Boolean,
    expanded: Boolean,
    compact: Boolean,
    readOnly: Boolean,
    onRefresh: () -> Unit
) {
    // The outer row is split into a scrolling part weighted to fill the width and a fixed 40dp
    // lock title. This matches the cards' 40dp lock checkbox, so the two columns line up.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the feature titles scroll. Because scrollState is the one the cards use, scrolling
        // either the header or a card moves every feature column by the same offset.
        Row(modifier = Modifier.weight(1f).horizontalScroll(scrollState)) {
            // Each pair is a feature key and a string resource. The title shows the resource, but
            // the click hands the key to onSelect.
            for ((feature, title) in squadFeatures) {
                // A readOnly list still draws the titles, but their clicks are turned off, so the
                // sort order cannot change.
                Text(
                    text = stringResource(title),
                    modifier = Modifier.width(FEATURE_WIDTH).clickable(enabled = !readOnly) { onSelect(feature) },
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The lock title is drawn only on the training screens. Without it the header would be
        // 40dp shorter than the editable cards and the columns would shift.
        if (editable) {
            Text(
                text = stringResource(R.string.team_training_locked),
                modifier = Modifier.width(40.dp),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * One member: name and age, then the features (the one the squad is ordered by shaded; their last
 * change unless compact), then the training amount: scores[id], or the person's stored amount.
 * On the training screens (editable) the amount changes by onMove(id, amount), and the members in
 * history are locked (onResult(id, lock) toggles it). On the selection screens (expanded) a click
 * selects or deselects the member (onRemove(id)); elsewhere it opens the member (onEdit(entry)).
 * On the pre-race screen (locked) the row shows the member's speed setup, extras[id], which
 * onMove(id, setup) changes. readOnly disables all of it. rating is not drawn.
 */
@Composable
fun TeamListRow(
    entry: PersonTeam,
    onResult: Function<*>,
    rating: Double,
    scores: Map<*, *>,
    history: List<*>,
    sortMode: SortMode,
    scrollState: ScrollState,
    locked: Boolean,
    id: Int,
    expanded: Boolean,
    selectedIds: List<Int>,
    compact: Boolean,
    extras: Map<*, *>,
    editable: Boolean,
    onEdit: (Any?) -> Unit,
    onRemove: (Any?) -> Unit,
    onMove: (Any?, Any?) -> Unit,
    readOnly: Boolean
) {
    // The amount shown and edited comes from scores when it has an entry for id, else from the
    // stored training_amount. For example, scores {7=120.0} shows 120 for member 7 and the stored
    // value for every other member. A value in scores that is not a Double makes the cast throw.
    val amount = scores[id] as Double? ?: entry.person.training_amount
    // A member is locked when history holds this id. The check uses equals, so history must hold
    // Int ids for any to match.
    val isLocked = id in history
    val enabled = !readOnly
    // onResult arrives untyped and is called below with (id, checked). It must therefore accept
    // two arguments.
    val onLock = onResult as (Any?, Any?) -> Unit
    // The whole card is the click target. On selection screens the click calls onRemove(id), which
    // toggles the member; elsewhere it calls onEdit(entry). readOnly disables both.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp)
            .clickable(enabled = enabled) { if (expanded) onRemove(id) else onEdit(entry) },
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (expanded) {
                    // The selection checkbox ignores the new checked value and calls onRemove(id),
                    // the same as a click on the card. The checked state only follows selectedIds.
                    Checkbox(checked = id in selectedIds, onCheckedChange = { onRemove(id) }, enabled = enabled)
                }
                Text(
                    text = entry.person.name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The age is looked up by key among the person's features. A person without AGE
                // shows no age, and a value such as 24.7 is shown truncated as 24.
                val age = entry.person_features.firstOrNull { it.feature_id == FeatureKey.AGE }
                if (age != null) {
                    Text(
                        text = stringResource(R.string.person_age, age.value.toInt()),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The cells scroll on the header's scrollState so that they stay under their
                // titles.
                Row(modifier = Modifier.weight(1f).horizontalScroll(scrollState)) {
                    // A feature missing from person_features leaves an empty cell of the same
                    // width, so the columns after it keep their place.
                    for ((feature, _) in squadFeatures) {
                        val value = entry.person_features.firstOrNull { it.feature_id == feature }
                        // Only the column whose key equals sortMode.feature gets the shaded
                        // background. A sort mode with no matching key shades nothing.
                        val ordered = if (feature == sortMode.feature) Modifier.background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp)) else Modifier
                        Row(modifier = Modifier.width(FEATURE_WIDTH).then(ordered), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                            if (value != null) {
                                // FORM is drawn with the FROM70 value type and every other feature
                                // with STANDARD.
                                FeatureValueText(
                                    value = { value.value },
                                    featureType = if (feature == FeatureKey.FORM) FeatureType.FROM70 else FeatureType.STANDARD
                                )
                                // compact drops the change icon, leaving the value alone in the
                                // cell.
                                if (!compact) {
                                    ChangeValueIcon(showIcon = true, valueChange = { value.valueChange })
                                }
                            }
                        }
                    }
                }
                // The lock checkbox passes the new checked state, onLock(id, checked), so the
                // caller sets the lock rather than toggling it.
                if (editable) {
                    Checkbox(
                        checked = isLocked,
                        onCheckedChange = { onLock(id, it) },
                        enabled = enabled,
                        modifier = Modifier.width(40.dp)
                    )
                }
            }
            // The three bottom sections exclude each other, and editable wins over locked when
            // both are set.
            if (editable) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.team_training_amount),
                        style = MaterialTheme.typography.bodySmall
                    )
                    val buttonColors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onPrimaryContainer)
                    // The minus button sends amount minus AMOUNT_STEP through onMove without
                    // bounding it, so only the slider keeps to 0..MAX_MEMBER_AMOUNT. A locked
                    // member's amount cannot change by either control.
                    TextButton(onClick = { onMove(id, amount - AMOUNT_STEP) }, enabled = enabled && !isLocked, colors = buttonColors) { Text("−") }
                    // The slider works in Float and each move is sent back as Double. Its range
                    // starts at 0 and ends at MAX_MEMBER_AMOUNT.
                    CustomSlider(
                        value = amount.toFloat(),
                        onValueChange = { onMove(id, it.toDouble()) },
                        modifier = Modifier.weight(1f),
                        enabled = enabled && !isLocked,
                        valueRange = 0f..MAX_MEMBER_AMOUNT.toFloat()
                    )
                    TextButton(onClick = { onMove(id, amount + AMOUNT_STEP) }, enabled = enabled && !isLocked, colors = buttonColors) { Text("+") }
                    // The amount is shown rounded to a whole number, e.g. 99.6 as "100".
                    Text(
                        text = "%.0f".format(amount),
                        modifier = Modifier.width(36.dp),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End
                    )
                }
            } else if (locked) {
                // A member with no setup in extras starts at 0.0. A non-Double value there makes
                // the cast throw.
                val setup = extras[id] as Double? ?: 0.0
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.prerace_speed_setup),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Unlike the amount slider, changes go through SliderChangeHandler built from
                    // onMove, entry and kind 1, rather than to onMove directly.
                    CustomSlider(
                        value = setup.toFloat(),
                        onValueChange = SliderChangeHandler(onMove, entry, 1) as (Float) -> Unit,
                        modifier = Modifier.weight(1f),
                        enabled = enabled
                    )
                    // The setup is shown with two decimals, and the separator follows the default
                    // locale, e.g. 0.35 or 0,35.
                    Text(
                        text = "%.2f".format(setup),
                        modifier = Modifier.width(44.dp),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End
                    )
                }
            } else {
                // Outside the training and pre-race screens the amount is only shown, again
                // rounded to a whole number.
                Text(
                    text = stringResource(R.string.team_training_amount) + " " + "%.0f".format(amount),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * The shared cell width of the header titles and the row cells. Changing it for only one of them
 * would break the column alignment.
 */
private val FEATURE_WIDTH = 56.dp
