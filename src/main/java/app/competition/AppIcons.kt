package app.competition

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons of the dashboard dialogs. The What's New icon is a drawable that the tree does not hold.
 */
object AppIcons {
    val whatsNew: ImageVector? = null
}
