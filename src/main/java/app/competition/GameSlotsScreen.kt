package app.competition

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.GameMode
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import app.ui.ResetAfterAction
import app.ui.FilterOptions

/**
 * NEW_GAME, LOAD_GAME and SAVE_GAME of SportsScreen: the title of the mode, then [slots] as a
 * list. NEW_GAME lists the base databases (the bundled versions, then the initdb- files of the
 * database folder), LOAD_GAME and SAVE_GAME the saved games; [saveInfos] are the saved games. A
 * row picks its slot: the base database of a new game, the saved game to load, or on the save
 * screen the name, which the name field (new and save game) also takes. The button under the list
 * is enabled as ValidationCheck says and runs LoadGameAction: LOAD_GAME hands (name, saved game,
 * confirmed) to onSlotB, the other modes (name, base database, confirmed) to onSlotA; a name that
 * is already a saved game asks first whether to overwrite it, and a yes runs it again confirmed.
 * Back runs onBack. Each row is a SelectableItemRow whose delete icon hands its name to
 * onSlotSecondary on the new game screen (a base of the database folder) and to onSlotAction on
 * the others (a saved game). The button under them, onConfirm, opens the custom database screen;
 * onCancel, the same as Back, is not shown.
 */
@Composable
fun GameSlotsScreen(
    slots: List<*>,
    saveInfos: List<*>,
    loading: Boolean,
    mode: GameMode,
    onSlotA: (Any?, Any?, Any?) -> Unit,
    onSlotB: (Any?, Any?, Any?) -> Unit,
    onSlotAction: (Any?) -> Unit,
    onSlotSecondary: (Any?) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit
) {
    val name = remember(mode) { mutableStateOf("") }
    // The saved game picked on the load screen and the base database picked on the new game screen.
    val savedGame = remember(mode) { mutableStateOf("") }
    val baseGame = remember(mode) { mutableStateOf("") }
    val askOverwrite: MutableState<Boolean> = remember(mode) { mutableStateOf(false) }
    val deleting: MutableState<Boolean> = remember(mode) { mutableStateOf(false) }
    val title = stringResource(
        when (mode) {
            GameMode.NEW_GAME -> R.string.menu_new_game
            GameMode.LOAD_GAME -> R.string.menu_load_game
            GameMode.SAVE_GAME -> R.string.menu_save_game
        }
    )
    val actionText = stringResource(
        when (mode) {
            GameMode.NEW_GAME -> R.string.buttons_start
            GameMode.LOAD_GAME -> R.string.buttons_load
            GameMode.SAVE_GAME -> R.string.buttons_save
        }
    )
    val backText = stringResource(R.string.buttons_back)
    val customText = "Generate Custom DB"
    val names = saveInfos.map { it.toString() }
    // A name is not needed to load a game.
    val enabled = ValidationCheck(loading, name.value, mode == GameMode.LOAD_GAME, mode, savedGame.value, baseGame.value)
        .invoke() as Boolean
    fun action(confirmed: Boolean) = LoadGameAction(
        names, name.value, confirmed, askOverwrite, mode, onSlotB, savedGame.value, onSlotA, baseGame.value
    ).invoke()

    Column(modifier = Modifier.fillMaxSize()) {
        PrimaryHeader({ title })
        if (mode != GameMode.LOAD_GAME) {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                label = { Text(stringResource(R.string.game_slots_name)) },
                singleLine = true
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 4.dp)
        ) {
            // The picked slot of the mode; the new game's rows (variant 0) offer no delete of
            // the bundled bases.
            val picked = when (mode) {
                GameMode.NEW_GAME -> baseGame
                GameMode.LOAD_GAME -> savedGame
                GameMode.SAVE_GAME -> name
            }
            // ListItemsRenderer: one SelectableItemRow per slot, keyed by the slot and the pick.
            ListItemsRenderer(
                slots.map { it.toString() }, picked.value, { picked.value = it as String },
                if (mode == GameMode.NEW_GAME) onSlotSecondary else onSlotAction,
                deleting, if (mode == GameMode.NEW_GAME) 0 else 1
            ).invoke(this)
        }
        // The custom database screen (onConfirm: onGenerateCustomDb).
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = onConfirm,
                enableConfirm = FilterOptions(loading, 6) as () -> Boolean,
                confirmText = { customText },
                showCancel = false,
                cancelAction = { }
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.weight(1f).height(48.dp)) {
                BottomButtons(
                    confirmAction = onBack,
                    enableConfirm = FilterOptions(loading, 7) as () -> Boolean,
                    confirmText = { backText },
                    showCancel = false,
                    cancelAction = { }
                )
            }
            Box(modifier = Modifier.weight(1f).height(48.dp)) {
                BottomButtons(
                    confirmAction = { action(false) },
                    enableConfirm = FilterOptions(enabled, 2) as () -> Boolean,
                    confirmText = { actionText },
                    showCancel = false,
                    cancelAction = { }
                )
            }
        }
    }
    if (askOverwrite.value) {
        AlertDialog(
            onDismissRequest = { askOverwrite.value = false },
            confirmButton = {
                // ResetAfterAction kind 10: the dialog's flag is cleared, then the save goes on.
                TextButton(onClick = ResetAfterAction({ action(true) }, askOverwrite as MutableState<Any?>, 10) as () -> Unit) {
                    Text(stringResource(R.string.buttons_yes))
                }
            },
            dismissButton = {
                TextButton(onClick = { askOverwrite.value = false }) { Text(stringResource(R.string.buttons_no)) }
            },
            text = { Text(stringResource(R.string.game_slots_overwrite, name.value)) }
        )
    }
}

@JvmName("GameSlotsScreenOn")
fun GameSlotsScreen(
    slots: List<*>,
    saveInfos: List<*>,
    loading: Boolean,
    mode: GameMode,
    onSlotA: (Any?, Any?, Any?) -> Unit,
    onSlotB: (Any?, Any?, Any?) -> Unit,
    onSlotAction: (Any?) -> Unit,
    onSlotSecondary: (Any?) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { GameSlotsScreen(slots, saveInfos, loading, mode, onSlotA, onSlotB, onSlotAction, onSlotSecondary, onConfirm, onCancel, onBack) }
