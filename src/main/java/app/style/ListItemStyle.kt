package app.style

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The spacing of a row in the lists of the game slots.
 */
fun Modifier.listItemStyle(): Modifier = padding(horizontal = 4.dp, vertical = 2.dp)
