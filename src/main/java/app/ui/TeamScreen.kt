/*
 * Switches a team screen between two layouts according to showDetails(). In detail mode, the
 * selected value drives an AnimatedContent that cross-fades TeamDetails whenever that value
 * changes. Otherwise a centred column shows TeamOverview inside a full-width box, followed by one
 * clickable row per person from items() with the person's title in bold. Callbacks are forwarded
 * unchanged to whichever child is shown, and the screen keeps no state of its own.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Person

@Composable fun TeamScreen(
        showDetails: () -> Boolean,
        selected: () -> Any?,
        onDismiss: () -> Unit,
        filter: () -> Unit,
        timestamp: Long,
        selectedId: Int?,
        scroll: () -> Unit,
        onRefresh: () -> Unit,
        onState: () -> Unit,
        onClick: () -> Unit,
        onOpen: () -> Unit,
        onClose: () -> Unit,
        onSort: () -> Unit,
        onNext: () -> Unit,
        onPrevious: () -> Unit,
        items: () -> Iterable<Person>,
        onSave: () -> Unit,
        onReset: () -> Unit,
        onExpand: () -> Unit,
        editable: Boolean,
        onEdit: () -> Unit,
        onDelete: () -> Unit,
        onShare: () -> Unit,
        onItemClick: (Person) -> Unit,
) {
    // showDetails and selected are invoked during composition, so the state they read decides the
    // branch and the animation target on each recomposition.
    if (showDetails()) {
        // While fading, AnimatedContent keeps the outgoing target composed, so TeamDetails can
        // briefly be shown for both the old and the new selection. That is why it is given target
        // rather than a fresh call to selected().
        AnimatedContent(
            targetState = selected(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
        ) { target ->
            TeamDetails(
                target,
                onDismiss,
                filter,
                timestamp,
                selectedId,
                scroll,
                onRefresh,
                onState,
                onClick,
                onOpen,
                onClose,
                onSort,
                onNext,
                onPrevious,
            )
        }
    }
    else {
        Column(verticalArrangement = Arrangement.Center) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = f0.b_2.f,
            ) {
                BoxWithConstraints {
                    TeamOverview(
                        onPrevious,
                        onSort,
                        onNext,
                        onDismiss,
                        onSave,
                        onReset,
                        filter,
                        selected,
                        onExpand,
                        timestamp,
                        onRefresh,
                        onState,
                        onClick,
                        onOpen,
                        onClose,
                        editable,
                        onEdit,
                        selectedId,
                        onDelete,
                        onShare,
                        scroll,
                    )
                }
            }
            // items() is called once per composition. Every person gets a row in this non-lazy
            // column, so all rows are composed however many fit on screen. A click passes that
            // row's person to onItemClick.
            for (person in items()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { onItemClick(person) }
                ) {
                    Text(person.title, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
