package app.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The drawable [id] drawn with [description] for accessibility.
 */
@Composable
fun ResourceImage(id: Int, description: String, modifier: Modifier) {
    Image(painterResource(id), description, modifier)
}
