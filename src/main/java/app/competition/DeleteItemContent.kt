/*
 * Renders one list entry's text with an optional trash icon, aligned to the right end of the same
 * full-width box so it overlaps the text area. The constructor captures the variant, shared
 * Boolean state, delete callback and label, and calling the instance as a composable draws them.
 * The icon's click is wired to a DeleteClickAction built from those same values.
 */
package app.competition

import com.lannovo.biathlonheadcoach.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ResourceImage

class DeleteItemContent(
    private val variant: Int,
    private val scope: MutableState<Boolean>,
    private val onDelete: (String) -> Unit,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            Text(label, Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
            // Variant 0 shows no delete button for labels in SUPPORTED_VERSIONS
            if (variant != 0 || label !in SUPPORTED_VERSIONS) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val onClick = remember(onDelete, label, scope) {
                        // The action is remembered on onDelete, label and scope, so the same
                        // object is reused across recompositions until one of them changes; any
                        // non-zero variant, for example 5, is passed on as 1.
                        DeleteClickAction(if (variant == 0) 0 else 1, scope, onDelete, label)
                    }
                    ResourceImage(
                        R.drawable.ic_delete,
                        "Delete",
                        Modifier.width(20.dp).height(20.dp).clickable(onClick = onClick),
                    )
                }
            }
        }
    }
}
