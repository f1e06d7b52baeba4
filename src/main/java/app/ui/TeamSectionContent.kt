/*
 * Draws one of four small section layouts chosen by an integer, reading two untyped arguments
 * whose expected types depend on that choice. The layouts are a counter with a label, a
 * competition with its standing, a row of tabs bound to a selected index, and a report of demoted
 * and promoted team members. Each branch casts its arguments with as, so a mismatched argument
 * throws ClassCastException, and callers must pair each option with the types it reads.
 * TeamCardContent uses option 0.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.competition.Competition
import app.competition.Standing
import app.coroutines.AppUtils
import app.theme.ThemeColors
import kotlin.jvm.internal.Ref

// opt picks which of the section contents is shown; first and second are its inputs
@Composable fun TeamSectionContent( opt: Int, first: Any?, second: Any? ) {
    when( opt ) {
        // Expects an IntRef and a String-returning lambda; the counter's current element is shown
        // beside the label's text.
        0 -> {
            AppUtils.InfoRow(
                (first as Ref.IntRef).element.toString(),
                (second as () -> String)(),
            )
        }
        // The standing position is zero-based, so a stored 2 is shown as 3.
        1 -> {
            AppUtils.InfoRow(
                (first as Competition).name.toString(),
                ((second as Standing).position + 1).toString(),
            )
        }
        // Tapping a tab writes its index into the shared MutableIntState, which recomposes the
        // tabs so that only that index is marked selected.
        2 -> {
            val selectedTab = second as MutableIntState
            (first as List<String>).forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedTab.intValue,
                    onClick = { selectedTab.intValue = index },
                ) {
                    Text(title)
                }
            }
        }

        else -> {
            // Any other value, such as 3, shows this report. first must be a non-null list of
            // demoted names, while a null or empty second list selects the no-replacement message.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text( "The following team members were moved to reserve (IBU Cup). They did not have enough activity in races and training in the main team:" )
                for( item : String in (first as List<String>)) {
                    Text(item, color = ThemeColors.Demoted, fontWeight = FontWeight.Bold)
                }
                val items = second as List<String>?
                if( items == null || items.isEmpty() ) {
                    Text("There were no replacement for them, your main team members number is reduced.")
                }
                else {
                    Text("As a replacement, the following were upgraded from Reserve team into the main:")
                    for( item : String in items) {
                        Text(item, color = ThemeColors.Promoted, fontWeight = FontWeight.Bold)
                    }

                }
            }
        }
    }
}
