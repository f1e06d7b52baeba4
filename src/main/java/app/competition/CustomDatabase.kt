package app.competition

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import app.ui.FilterOptions

// The repository call that CustomDatabaseCopyCoroutine makes: the roster text on the picked base,
// with no teams given beforehand (each line's team is looked up by its country or added).
fun generateCustomDatabase(viewModel: TeamMembersViewModel, context: Context, name: String, data: String): String =
    viewModel.repository.generateCustomDb(context, name, data, emptyMap())

/**
 * The steps of the custom database screen: 1. pick a bundled base ([bases]; [onBase]), whose
 * athletes the template exports (the fragment's request 202401); 2. upload a roster file in that
 * form (request 202402, copyCustomDatabase), [message] then holds what generateCustomDb answered,
 * empty when the roster was taken; 3. name the generated database and save it ([onSave],
 * onSaveCustomDatabase), [saved] then says it is a base of New Game. [generating] is true while
 * the roster is read; [onBack] returns to New Game. The link opens the help ([onHelp]).
 */
@Composable
internal fun CustomGeneration(
    bases: Any?,
    onBase: (Any?) -> Unit,
    onSave: (Any?) -> Unit,
    message: String,
    onHelp: (Any?) -> Unit,
    generating: Boolean,
    saved: Boolean,
    onBack: () -> Unit
) {
    val picked = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val deleting = remember { mutableStateOf(false) }
    // A file was uploaded, so an empty message is the generation's answer.
    val uploaded = remember { mutableStateOf(false) }
    val view = LocalView.current
    // The document requests go through the dashboard fragment, whose onActivityResult takes them.
    fun request(action: String, code: Int) {
        val intent = Intent(action).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain")
        if (action == Intent.ACTION_CREATE_DOCUMENT) intent.putExtra(Intent.EXTRA_TITLE, "initdb-${picked.value}.txt")
        FragmentManager.findFragment<androidx.fragment.app.Fragment>(view).startActivityForResult(intent, code)
    }
    // The steps scroll: on a small screen the last ones lie below its edge.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).verticalScroll(rememberScrollState())) {
        Text(
            "You can create your own custom version of the database. See more here: Link",
            Modifier.padding(4.dp).clickable { onHelp(null) }
        )
        Text("1. Select database version", Modifier.padding(4.dp))
        LazyColumn(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            ListItemsRenderer((bases as? List<*>).orEmpty().map { it.toString() }, picked.value, {
                picked.value = it as String
                onBase(it)
            }, { }, deleting, 0).invoke(this)
        }
        // One button a line: side by side, their labels do not fit a narrow screen.
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = { request(Intent.ACTION_CREATE_DOCUMENT, 202401) },
                enableConfirm = { picked.value.isNotEmpty() && !generating },
                confirmText = { "Export Template" },
                showCancel = false,
                cancelAction = { }
            )
        }
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = {
                    uploaded.value = true
                    request(Intent.ACTION_OPEN_DOCUMENT, 202402)
                },
                enableConfirm = { picked.value.isNotEmpty() && !generating },
                confirmText = { "Upload Data File" },
                showCancel = false,
                cancelAction = { }
            )
        }
        if (message.isNotEmpty()) {
            Text(message, Modifier.padding(4.dp), color = MaterialTheme.colorScheme.error)
        }
        Text("3. Set database name and save", Modifier.padding(4.dp))
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Database Name") },
            singleLine = true
        )
        if (saved) {
            Text("Completed! Now you can load generated DB via New Game", Modifier.padding(4.dp))
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.weight(1f).height(48.dp)) {
                BottomButtons(
                    confirmAction = onBack,
                    enableConfirm = FilterOptions(generating, 8) as () -> Boolean,
                    confirmText = { "Back" },
                    showCancel = false,
                    cancelAction = { }
                )
            }
            Box(modifier = Modifier.weight(1f).height(48.dp)) {
                // Only a roster that generateCustomDb took (an empty answer) can be saved.
                BottomButtons(
                    // StateValueAction: the name as it is when the button is pressed.
                    confirmAction = StateValueAction(onSave, name, 0) as () -> Unit,
                    enableConfirm = { uploaded.value && message.isEmpty() && name.value.isNotEmpty() && !generating },
                    confirmText = { "Save Database" },
                    showCancel = false,
                    cancelAction = { }
                )
            }
        }
    }
}
