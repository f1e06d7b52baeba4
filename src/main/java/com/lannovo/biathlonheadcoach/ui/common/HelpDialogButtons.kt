package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.lannovo.biathlonheadcoach.R

/**
 * HelpDialog's confirm button: the next page of a multi-page help.
 */
@Composable
fun NewGameButtonsContent(onNext: () -> Unit) {
    TextButton(onClick = onNext) { Text(stringResource(R.string.buttons_next)) }
}

/**
 * HelpDialog's dismiss button: closes the dialog the way a dismiss request does, onClose first.
 */
@Composable
fun NewGameClickHandler(onClose: () -> Unit, openDialog: MutableState<Boolean>) {
    TextButton(onClick = {
        onClose()
        openDialog.value = false
    }) { Text(stringResource(R.string.buttons_close)) }
}
