package i9

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import app.model.ScreenType

/**
 * The dashboard's bottom bar (c) and its What's New dialog (b), under the facade name the decompiled
 * SportsScreen calls them by. The tree holds neither body; until the issues that write them, both
 * compose nothing.
 */
object C_2 {
    fun c(
        currentScreen: ScreenType,
        onContent: () -> Unit,
        tab: Any?,
        menuFlag: Boolean,
        position: Int,
        onTabSelect: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
    }

    fun b(
        openDialog: MutableState<Any?>,
        title: String,
        icon: ImageVector?,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        dismissOnClickOutside: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
    }
}
