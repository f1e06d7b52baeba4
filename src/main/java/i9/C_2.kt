package i9

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.model.ScreenType
import com.lannovo.biathlonheadcoach.R

/**
 * The dashboard's bottom bar (c) and its What's New dialog (b), under the facade name the decompiled
 * SportsScreen calls them by. The tree holds neither body; the bottom bar composes nothing until
 * its issue writes it.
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
        // Bit 5 of defaults: dismissOnClickOutside takes its default, true.
        val outside = if (defaults and 32 != 0) true else dismissOnClickOutside
        val content: @Composable () -> Unit = {
            // The dialog shows while openDialog holds true (SportsScreen's WhatsNewEffect sets it);
            // the confirm button and a dismiss request close it first.
            if (openDialog.value == true) {
                AlertDialog(
                    onDismissRequest = {
                        openDialog.value = false
                        onDismiss()
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            openDialog.value = false
                            onConfirm()
                        }) { Text(stringResource(R.string.confirm)) }
                    },
                    icon = icon?.let { { Icon(it, contentDescription = null) } },
                    title = { Text(title) },
                    text = { Text(stringResource(R.string.whats_new_text)) },
                    properties = DialogProperties(dismissOnClickOutside = outside)
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
