/*
 * Shows a number in the theme's primary color, or the placeholder "--" when the number is not
 * positive.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CounterContent {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        number: Int?
    ) {
        // number must not be null, because !! throws before anything is drawn. For example, 0
        // shows "--" and 3 shows "3".
        Text(
            text = if (number!! > 0) number.toString() else "--",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
