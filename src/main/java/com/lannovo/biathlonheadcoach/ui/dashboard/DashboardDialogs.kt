/*
 * Holds the dashboard's alert dialogs. Most keep a rememberSaveable Boolean, so an open dialog
 * survives configuration changes. A LaunchedEffect keyed on the caller's flag or text sets that
 * Boolean, the dialog is composed while it is true, and its buttons set it false and call the
 * caller's callbacks. The consent and database-upgrade prompts share ImproveDialog; the failure
 * and initialization notices go through HelpDialog.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.common.HelpDialog

@Composable
fun WrongDbMessageDialog(showDialog: () -> Boolean, onClose: () -> Unit) {

    var openAlertDialog by rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on the value showDialog() returns, so it reruns only when that value
    // changes. If the lambda stays true after the user closes the dialog, the key is unchanged and
    // the dialog does not reopen until the value goes false and back to true.
    LaunchedEffect(showDialog()) {
        openAlertDialog = showDialog()
    }

    if (openAlertDialog) {
        AlertDialog(
            onDismissRequest = {
                openAlertDialog = false
                onClose()
            },
            confirmButton = { },
            dismissButton = {
                TextButton(onClick = {
                    onClose()
                    openAlertDialog = false
                }) { Text("Dismiss") }
            },
            title = { Text("The following incompatible columns have been added to the ${DatabaseSingleton.name} schema") },
            text = { Text("Screenshot the information below and contact developer.") }
        )
    }

}

@Composable
fun NotConsentDialog(showNotConsentDialog: () -> Boolean, onClose: () -> Unit, onConfirm: () -> Unit) {
    val should = rememberSaveable { mutableStateOf(false) }

    // This effect only ever sets the state to true. ImproveDialog sets it back to false through
    // the shared MutableState. Opening again therefore needs showNotConsentDialog() to change to
    // false and then to true.
    LaunchedEffect(showNotConsentDialog()) {
        if (showNotConsentDialog()) {
            should.value = true
        }
    }

    if (should.value) {
        val title = stringResource(R.string.not_consent_title)
        val builder = AnnotatedString.Builder()
        builder.append(stringResource(R.string.bad_purpose))
        builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
        // The carriage return and newline split the two quoted purposes onto separate lines inside
        // one appended string.
        builder.append("\"Personalised advertising and content, advertising and content measurement, audience research and services development\"\r\nand \"Store and/or access information on a device\"."
        )
        // ImproveDialog takes a plain String, so only the characters are passed on. Styles pushed
        // on the builder do not travel with them.
        val text = builder.toAnnotatedString().toString()
        ImproveDialog(
            openDialog = should,
            title = title,
            description = text,
            onClose = onClose,
            onConfirm = onConfirm
        )
    }
}

@Composable
fun UpgradeDatabaseDialog(showDialog: () -> Boolean, onClose: () -> Unit, onConfirm: () -> Unit) {
    val should = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(showDialog()) {
        if (showDialog()) {
            should.value = true
        }
    }

    if (should.value) {
        val title = stringResource(R.string.your_db_older)
        val builder = AnnotatedString.Builder()
        // The two resources are joined with no separator, so any spacing has to come from the
        // strings themselves.
        builder.append(stringResource(R.string.that_is_wrong))
        builder.append(stringResource(R.string.warn_before_update))
        val text = builder.toAnnotatedString().toString()
        ImproveDialog(
            openDialog = should,
            title = title,
            description = text,
            onClose = onClose,
            onConfirm = onConfirm
        )
    }
}

@Composable
fun AdsFailedDialog(showDialog: () -> Boolean, onClose: () -> Unit) {
    var needToShow by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(showDialog()) {
        // Unlike the consent and upgrade dialogs, this copies the value both ways, so showDialog()
        // turning false also hides the dialog.
        needToShow = showDialog()
    }

    if (needToShow) {
        AlertDialog(
            onDismissRequest = {
                needToShow = false
                onClose()
            },
            confirmButton = { },
            dismissButton = {
                TextButton(onClick = {
                    onClose()
                    needToShow = false
                })
                { Text(text = "Dismiss") }
            },
            title = { Text(text = "Unable to initialize Ads")},
            text = { Text(text = "Unfortunately ad won't be shown because some error happened during initialization")}
        )
    }
}

@Composable
fun DbUpgradeFailedDialog(errorText: String, onClose: () -> Unit) {
    val needToShow = rememberSaveable { mutableStateOf(false) }

    // HelpDialog is composed only for non-empty text. needToShow is passed as its first argument,
    // and the effect below sets it to true.
    if (errorText.isNotEmpty()) {
        HelpDialog(
            needToShow,
            stringResource(R.string.failuire_title),
            { Text(errorText) },
            {
                // The state is cleared before onClose runs. The dialog stays closed until
                // errorText changes to a different non-empty value, because the effect key must
                // change.
                needToShow.value = false
                onClose()
            },
            { }
        )
    }

    // This runs after the first composition. With a non-empty errorText, needToShow becomes true
    // and the dialog shows on the next recomposition.
    LaunchedEffect(errorText) {
        if (errorText.isNotEmpty()) {
            needToShow.value = true
        }
    }
}

@Composable
fun RaceFailedDialog(isFailed: Boolean, onClose: () -> Unit) {
    val needToShow = rememberSaveable { mutableStateOf(false) }

    if (isFailed) {
        HelpDialog(
            needToShow,
            stringResource(R.string.race_failed_title),
            { Text("Will be shown at start screen") },
            {
                needToShow.value = false
                onClose()
            },
            { }
        )
    }

    // The effect is keyed on the Boolean, so after a close it reopens only when isFailed goes
    // false and then true again.
    LaunchedEffect(isFailed) {
        if (isFailed) {
            needToShow.value = true
        }
    }
}

@Composable
fun DbNotInitializedDialog(isInitialized: Boolean, onDbNotInitialized: () -> Unit) {
    val openAlertDialog = rememberSaveable { mutableStateOf(false) }

    // The dialog is composed while isInitialized is true. The effect below copies that same value
    // into the state.
    if (isInitialized) {
        val text = stringResource(R.string.db_not_init_text)
        HelpDialog(
            openAlertDialog,
            text,
            {  },
            onDbNotInitialized,
            { }
        )
    }

    LaunchedEffect(isInitialized) {
        openAlertDialog.value = isInitialized
    }
}

/**
 * The caller owns openDialog and composes this only while it is true. Every exit sets it to false:
 * confirm clears it before calling onConfirm, while cancel and outside dismissal call onClose
 * first. A non-null context replaces the description text. The default labels are resolved with
 * stringResource, and a null label shows as an empty button via orEmpty.
 */
@Composable
fun ImproveDialog(
    openDialog: MutableState<Boolean>,
    title: String,
    description: String,
    context: (@Composable () -> Unit)? = null,
    confirmText: String? = stringResource(R.string.confirm),
    dismissText: String? = stringResource(R.string.cancel),
    onClose: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            onClose()
            openDialog.value = false
        },
        confirmButton = {
            TextButton(onClick = {
                openDialog.value = false
                onConfirm()
            }) { Text(confirmText.orEmpty()) }
        },
        dismissButton = {
            TextButton(onClick = {
                onClose()
                openDialog.value = false
            }) { Text(dismissText.orEmpty()) }
        },
        title = { Text(title) },
        text = context ?: { Text(description) },
    )
}
