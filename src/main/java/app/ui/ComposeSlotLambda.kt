/*
 * Renders one of several slot bodies chosen by an integer, reading its three untyped arguments
 * through unchecked casts whose target types depend on that integer. Cases 0 and 2 look up a
 * person by id from a supplier and render a labelled entry row. Case 1 draws a coloured season
 * banner, and case 3 hosts an embedded view built from three suppliers. Case 4 and the fallback
 * both emit one tab per list element. A caller that passes arguments not matching the chosen case
 * gets a ClassCastException at composition.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils
import app.model.PersonInfo
import app.model.Race
import app.model.Season
import app.model.LabelledEntry
import embed.EmbeddedView
import embed.createEmbeddedView
import kotlin.jvm.internal.Ref

/**
 * Composable slot content; [type] selects which slot is rendered from the captured values.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposeSlotLambda(
    type: Int,
    content: Any?,
    provider: Any?,
    onSelect: Any?,
) = when (type) {
    // Here content must be a LabelledEntry, provider a supplier of PersonInfo and onSelect a
    // supplier of a Number; toInt truncates fractional values, so 3.7 becomes 3.
    0 -> {
        val entry = content as LabelledEntry
        val label = entry.label
        // Throws NoSuchElementException when no person matches the entry.
        val person = (provider as () -> Iterable<PersonInfo>)().first { it.id == entry.personId }
        AppUtils.EntryRow(label, AppUtils.formatPersonEntry(person, (onSelect as () -> Number)().toInt()))
    }

    1 -> {
        // Both colours arrive as Longs in Ref holders and are converted with toULong into Color's
        // packed-value constructor; the same holder read later supplies the text colour.
        val backgroundColor = content as Ref.LongRef
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(backgroundColor.element.toULong())),
        ) {
            // The two paddings stack: the left edge gets 16dp plus 2dp, so 18dp, while the top,
            // right and bottom get 2dp.
            Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp).padding(2.dp)) {
                val season = provider as Season
                val textColor = onSelect as Ref.LongRef
                Text(
                    text = AppUtils.formatPosition(season.position),
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    color = Color(textColor.element.toULong()),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = season.title,
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(textColor.element.toULong()),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    // Case 2 mirrors case 0 but takes its label and person id from a Race instead of a
    // LabelledEntry.
    2 -> {
        val race = content as Race
        val label = race.label
        // Throws NoSuchElementException when no person matches the race entry.
        val person = (provider as () -> Iterable<PersonInfo>)().first { it.id == race.personId }
        AppUtils.EntryRow(label, AppUtils.formatPersonEntry(person, (onSelect as () -> Number)().toInt()))
    }

    // The three suppliers are passed unchanged to createEmbeddedView, which the factory calls with
    // the Context when the view is created.
    3 -> {
        val first = provider as () -> Any?
        val second = onSelect as () -> Any?
        val third = content as () -> Any?
        EmbeddedView(
            factory = { context: Context -> createEmbeddedView(context, first, second, third) },
            modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(4.dp),
        )
    }

    4 -> {
        (content as List<String>).forEachIndexed { index, title ->
            val selectedIndex = provider as MutableIntState
            // A tab is enabled only when its index appears in the list, so [0, 2] leaves the tab
            // at index 1 disabled.
            val enabledTabs = onSelect as MutableState<List<Int>>
            Tab(
                selected = index == selectedIndex.intValue,
                onClick = { selectedIndex.intValue = index },
                enabled = enabledTabs.value.contains(index),
            ) {
                TabLabel(index, title, selectedIndex, enabledTabs)
            }
        }
    }

    else -> {
        // A null list emits no tabs.
        val list = content as List<PersonInfo>?
        if (list != null) {
            for (personInfo in list) {
                // When provider is null, no tab is marked selected; otherwise only tabs whose id
                // equals the selected person's id are.
                val selectedPerson = provider as PersonInfo?
                val selected = selectedPerson != null && personInfo.id == selectedPerson.id
                // Each tab's click handler captures its own PersonInfo, so the callback receives
                // the person of the tab that was tapped.
                val onItemSelected = onSelect as (PersonInfo) -> Unit
                Tab(
                    selected = selected,
                    onClick = { onItemSelected(personInfo) },
                ) {
                    PersonTabLabel(personInfo)
                }
            }
        }
    }
}
