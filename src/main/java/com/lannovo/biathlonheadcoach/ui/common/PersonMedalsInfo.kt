/*
 * Renders a person's medal summary in Compose. PersonMedalsInfo stacks six PersonMedalsInfoItem
 * cards, one per medal PersonInfoType, and gives every card the same personInfo, seasons and
 * currentSeason providers. Each card reads the all-time entry (season_id 0) and the current
 * season's entry for its type and merges their numeric data into one count. When that count or a
 * per-season "1" flag calls for it, the card shows a medal row that toggles a list of seasons.
 * PersonMoreInfoControls is a separate pager header that steps the given PagerState one page at a
 * time.
 */
package com.lannovo.biathlonheadcoach.ui.common

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.MedalTitles
import kotlin.math.max
import kotlinx.coroutines.launch

/**
 * The back arrow appears only after page 0 and the forward arrow only before page 2. The "More
 * info..." label is right-aligned beside the forward arrow until page 2, then left-aligned beside
 * the back arrow.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PersonMoreInfoControls(pagerState: PagerState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // animateScrollToPage suspends, so the click lambdas launch it in this composition-bound
        // scope. The scope cancels a running animation when the row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        if (pagerState.currentPage > 0) {
            AsyncImage(
                model = R.drawable.baseline_keyboard_arrow_left_24,
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .clickable {
                        coroutineScope.launch {
                            // currentPage is read when the click happens, so each tap steps one
                            // page from wherever the pager is at that moment.
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    },
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.inversePrimary)
            )
        }
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = "More info...",
            textAlign = if (pagerState.currentPage < 2) TextAlign.End else TextAlign.Start,
            fontWeight = FontWeight.Bold
        )
        // The limit is fixed at 2, so these controls never page past index 2.
        if (pagerState.currentPage < 2) {
            AsyncImage(
                model = R.drawable.baseline_keyboard_arrow_right_24,
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .clickable {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    },
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.inversePrimary)
            )
        }
    }
}

/**
 * Draws one medal card for a single PersonInfoType. The providers are lambdas and are invoked
 * again at each use, so the lists are re-read several times during one composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PersonMedalsInfoItem(title: () -> String, type: PersonInfoType, personInfo: () -> List<PersonInfo>, seasons: () -> List<Season>, currentSeason: () -> Int) {
    // season_id 0 marks the all-time entry. If several entries match, firstOrNull takes the first
    // one; if none match, it gives null.
    val generalInfo = personInfo().firstOrNull{it.season_id == 0 && it.person_info_type == type}
    val seasonInfo = personInfo().firstOrNull{it.season_id == currentSeason() && it.person_info_type == type}
    // A missing entry, null data or non-numeric data each count as 0.
    val genVal = (generalInfo?.data?.toIntOrNull() ?: 0)
    val sesVal = (seasonInfo?.data?.toIntOrNull() ?: 0)
    // Combine the overall count with the current season's count
    val medalVal =
        if (sesVal > 0
            && genVal > 0
        )
            // Tracing the branches: gen 3 and ses 2 give 5. ses 0 gives gen, whatever its sign.
            // ses -1 with gen 3 gives 3. gen -2 with ses 4 gives max 4. gen -2 with ses -1 gives
            // -1. gen 0 with ses 4 gives 4.
            sesVal + genVal
        else
            if (sesVal == 0)
                genVal
            else
                if (genVal > 0)
                    genVal
                else
                    if (genVal < 0)
                        max(sesVal, genVal)
                    else
                        sesVal
    // Each card starts collapsed. With remember, the flag survives recomposition but resets once
    // the card leaves composition.
    var isMoreMedalsInfoExpanded by remember {mutableStateOf(false)}
    Row(
        modifier = Modifier.fillMaxWidth()
            , verticalAlignment = Alignment.Top)
    {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The row shows when the count is positive, or when any entry of this type
                    // holds exactly "1" and the count is not -1. For example, gen 0 and ses 0 with
                    // one flagged season still shows, with count 0. A count of -1 hides the row
                    // even when flags exist.
                    if (medalVal > 0
                        || (medalVal != -1
                                && personInfo().any { it.data == "1" && it.person_info_type == type })
                    ) {
                        Row() {
                            // The medal image and the refresh image flip the same expanded flag,
                            // so tapping either one opens or closes the season list.
                            Image(painter = painterResource(id = R.drawable.medalsknight),
                                contentDescription = "Medal",
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(50.dp)
                                    .clickable {
                                        isMoreMedalsInfoExpanded = !isMoreMedalsInfoExpanded
                                    },
                                contentScale = ContentScale.FillHeight)
                            // The title from the lambda and getMedalText(medalVal) are joined with
                            // a single space.
                            Text(text = "${title()} ${getMedalText(medalVal)}",
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp,
                                modifier = Modifier
                                    .weight(1f, false)
                                    .fillMaxHeight()
                                    .padding(start = 12.dp, top = 12.dp)
                            )
                            Image(painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "Refresh",
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(50.dp)
                                    .clickable {
                                        isMoreMedalsInfoExpanded = !isMoreMedalsInfoExpanded
                                    },
                                contentScale = ContentScale.FillHeight)
                        }
                        if (isMoreMedalsInfoExpanded) {
                            // This only writes the flagged entries to the debug log; the UI does
                            // not depend on it.
                            if(personInfo().any{it.data=="1"&&it.person_info_type == type}){
                                Log.d("PersonInfo", "${personInfo().filter { it.data=="1"&&it.person_info_type == type }}")
                            }
                            // The flagged seasons are laid out at most three per row, with 20dp
                            // between labels.
                            FlowRow(
                                maxItemsInEachRow = 3,
                                modifier = Modifier.wrapContentSize(),
                                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                                horizontalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // With matches, Regex("1") needs the whole string to equal "1", so
                                // this is the same test as the == "1" checks above. The == true
                                // drops entries with null data.
                                personInfo().filter {
                                    it.data?.matches(regex = Regex("1")) == true
                                            && it.person_info_type == type
                                }.sortedByDescending {
                                    // The sort key is the first four characters of the matching
                                    // season's name, parsed as an Int. Sorting descending puts
                                    // higher numbers first. first() throws if no season has the
                                    // id, substring throws if the name is shorter than four
                                    // characters, and toInt throws on non-digits; the catch
                                    // handles all three.
                                    try {
                                        seasons()
                                            .filter { f -> f.id == it.season_id }
                                            .first().name.substring(0, 4).toInt()
                                    } catch (e: Exception) {
                                        Log.d("SeasonError", seasons().toString())
                                        // 100000 is larger than any four-digit value, so entries
                                        // whose season cannot be resolved sort ahead of every
                                        // resolved one.
                                        100000
                                    }
                                }.forEach {
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(
                                                start = 12.dp,
                                                top = 0.dp,
                                                end = 12.dp,
                                                bottom = 0.dp
                                            )
                                    ) {
                                        // Season ids below 1000 show only the first four
                                        // characters of the season name. Larger ids show the full
                                        // name.
                                        Text(
                                            text = if (it.season_id < 1000)
                                                seasons().filter { f -> f.id == it.season_id }
                                                    .first().name.substring(0, 4)
                                            else
                                                seasons().filter { f -> f.id == it.season_id }
                                                    .first().name,
                                            fontWeight = FontWeight.Normal,
                                            fontSize = 16.sp,
                                            modifier = Modifier.padding(bottom = 4.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows six categories in a fixed order: Olympics all and personal, world total and personal, then
 * all medals all and personal. Every card gets the same three providers and filters the shared
 * personInfo list by its own type.
 */
@Composable
fun PersonMedalsInfo(
    personInfo: () -> List<PersonInfo>,
    seasons: () -> List<Season>,
    currentSeason: () -> Int
) {
    // verticalScroll comes before padding in the chain, so the 8dp padding sits inside the
    // scrolled content and scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PersonMedalsInfoItem({ MedalTitles.olympicsMedalsAll }, PersonInfoType.OLYMPICS_MEDALS_ALL, personInfo, seasons, currentSeason)
        PersonMedalsInfoItem({ MedalTitles.olympicsMedalsPersonal }, PersonInfoType.OLYMPICS_MEDALS_PERSONAL, personInfo, seasons, currentSeason)
        PersonMedalsInfoItem({ MedalTitles.worldMedalsTotal }, PersonInfoType.WORLD_MEDALS_TOTAL, personInfo, seasons, currentSeason)
        PersonMedalsInfoItem({ MedalTitles.worldMedalsPersonal }, PersonInfoType.WORLD_MEDALS_PERSONAL, personInfo, seasons, currentSeason)
        PersonMedalsInfoItem({ MedalTitles.allMedalsAll }, PersonInfoType.ALL_MEDALS_ALL, personInfo, seasons, currentSeason)
        PersonMedalsInfoItem({ MedalTitles.allMedalsPersonal }, PersonInfoType.ALL_MEDALS_PERSONAL, personInfo, seasons, currentSeason)
    }
}
