/*
 * Draws a team notice block whose content depends on kind: kind 0 shows the team name beside its
 * flag, and any other kind shows a warning listing members by name. The single columnVal field is
 * untyped and cast at render time, to Team for kind 0 and to a list of strings otherwise, so
 * passing the wrong type throws a ClassCastException when composed.
 */
package app.competition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Country as Team
import com.lannovo.biathlonheadcoach.utils.Utils
import app.competition.ResourceImage
import app.competition.HighlightColor

private class TeamNoticeContent(private val columnVal: Any, private val kind: Int) {
    @Composable
    fun Render() {
        when (kind) {
            0 -> {
                // Both rows below fill the width and overlap inside the Box, each centred
                // vertically, so the name and the flag share one line of space.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Leaves room on the right for the flag image.
                    Row(modifier = Modifier.padding(start = 16.dp, end = 84.dp).fillMaxWidth()) {
                        val team = columnVal as Team
                        Text(
                            text = team.name,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(lineBreak = LineBreak.Heading)
                        )
                    }
                    // The flag is looked up from the team's short_name, not from the displayed
                    // name.
                    val flag = Utils.getFlagResourceId((columnVal as Team).short_name)
                    Row(
                        modifier = Modifier.padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 2.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fit scales the image to lie inside 60 by 40 dp without cropping; an
                        // empty string is passed as its description.
                        ResourceImage(flag, "", Modifier.width(60.dp).height(40.dp), ContentScale.Fit)
                    }
                }
            }

            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text("The following team members have very low participation in races and do not have enough training amount in the main team:")
                    // The element type is not checked at run time, so this cast only verifies that
                    // the value is a List.
                    val displayNames = columnVal as List<String>
                    // An empty list still shows both fixed sentences with nothing between them.
                    for (name in displayNames) {
                        Text(name, color = HighlightColor, fontWeight = FontWeight.Bold)
                    }
                    Text("If the situation doesn't become better, they will be moved to Reserve team to participate in IBU/Junior Cups at the end of next competition (might be without replacement).")
                }
            }
        }
    }
}
