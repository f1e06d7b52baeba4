/*
 * Builds the Compose views for one person's detail card and their cup results by season.
 * PersonCommonCard reads the UI state lambda and takes the strength, form and mood values from the
 * selected person's features. It passes these, with two remembered flags, to
 * PersonCommonCardContent inside a card. PersonCupInfo stacks one PersonCupInfoItem per cup type
 * in a scrolling column. Each item filters the person info list to its own type, keeps its own
 * expand flag and hands the result to PersonCupInfoItemContent.
 */
package com.lannovo.biathlonheadcoach.ui.common

import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.CommonUiButtonLambdas
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.PersonCommonCardContent
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.PersonCupInfoItemContent
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState

@Composable
fun PersonCommonCard(
    person: () -> PersonCardUiState?,
    onReturn: () -> Unit
) {
    // Calling person() here reads the state in this composable. If the state or its selectedPerson
    // is null, the function returns early and draws nothing, not even the bottom buttons.
    val state = person()
    val selectedPerson = state?.selectedPerson ?: return
    // first() throws NoSuchElementException when no feature matches, so the selected person must
    // carry STRENGTH, FORM and MOOD entries in person_features.
    var strength = selectedPerson.person_features.first { it.feature_id == Feature.STRENGTH }.value
    val strengthChange = selectedPerson.person_features.first { it.feature_id == Feature.STRENGTH }.valueChange
    var form = selectedPerson.person_features.first { it.feature_id == Feature.FORM }.value
    val formChange = selectedPerson.person_features.first { it.feature_id == Feature.FORM }.valueChange
    var mood = selectedPerson.person_features.first { it.feature_id == Feature.MOOD }.value
    val moodChange = selectedPerson.person_features.first { it.feature_id == Feature.MOOD }.valueChange
    // Both flags start false and survive recomposition through remember. They are passed as
    // MutableState so the card content can change them.
    val openOdfDialog = remember { mutableStateOf(false) }
    val backToList = remember { mutableStateOf(false) }
    // The outer Box fills the screen with 8dp of padding, so the card and the bottom buttons share
    // that inset area.
    Box(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
        ) {
            PersonCommonCardContent(
                selectedPerson = selectedPerson,
                strengthValue = strength,
                openOdfDialog = openOdfDialog,
                backToList = backToList,
                formValue = form,
                moodValue = mood,
                person = person,
                onReturn = onReturn
            )
        }
        // Bottom buttons are shown only outside landscape orientation
        if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // The buttons get onReturn plus the enabled, label and action lambdas shared through
            // CommonUiButtonLambdas.
            BottomButtons(
                onReturn,
                CommonUiButtonLambdas.bottomButtonsEnabled,
                CommonUiButtonLambdas.bottomButtonsLabel,
                false,
                CommonUiButtonLambdas.bottomButtonsAction
            )
        }
    }
}

/**
 * Lists a person's cup results as six expandable cards in a vertically scrolling column. The order
 * is total, under-25, sprint, pursuit, individual and mass start. All data arrives as lambdas that
 * each item calls itself.
 */
@Composable
fun PersonCupInfo(
    personInfo: () -> List<PersonInfo>,
    seasons: () -> List<Season>,
    currentSeason: () -> Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PersonCupInfoItem(
            title = CommonUiButtonLambdas.cupTotalTitle,
            infoType = PersonInfoType.CUP_TOTAL,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
        // The title lambda is remembered, keyed on the seasons lambda instance, so a new seasons
        // lambda rebuilds it. When invoked, it uses the start_year of the first season in the
        // list, so it throws if that list is empty.
        PersonCupInfoItem(
            title = remember(seasons){ { PersonInfoType.CUP_TOTAL.getU25Title(seasons().first().start_year) } },
            infoType = PersonInfoType.CUP_UNDER25,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
        PersonCupInfoItem(
            title = CommonUiButtonLambdas.cupSprintTitle,
            infoType = PersonInfoType.CUP_SPRINT,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
        PersonCupInfoItem(
            title = CommonUiButtonLambdas.cupPursuitTitle,
            infoType = PersonInfoType.CUP_PURSUIT,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
        PersonCupInfoItem(
            title = CommonUiButtonLambdas.cupIndividualTitle,
            infoType = PersonInfoType.CUP_INDIVIDUAL,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
        PersonCupInfoItem(
            title = CommonUiButtonLambdas.cupMassStartTitle,
            infoType = PersonInfoType.CUP_MASSSTART,
            personInfo = personInfo,
            seasons = seasons,
            currentSeason = currentSeason
        )
    }
}

/**
 * Draws one cup type's card, holding that person's results for this type sorted newest season
 * first.
 */
@Composable
fun PersonCupInfoItem(
    title: () -> String,
    infoType: PersonInfoType,
    personInfo: () -> List<PersonInfo>,
    seasons: () -> List<Season>,
    currentSeason: () -> Int
) {
    // Each item keeps its own expand flag, starting collapsed, so opening one card leaves the
    // others unchanged.
    val expand = remember { mutableStateOf(false) }
    // Keeps only entries of this type with a positive season_id, then sorts by season_id
    // descending. For example, ids 1, 3, 0 and 2 become 3, 2, 1, and the 0 entry is dropped.
    val infos = personInfo()
        .filter { it.season_id > 0 && (it.person_info_type == infoType) }
        .sortedByDescending { it.season_id }
    // Only the under-25 card disappears when it has no entries. The other types still draw a card
    // with an empty list.
    if (infoType == PersonInfoType.CUP_UNDER25 && infos.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        ) {
            // Both the filtered infos and the full personInfo lambda are passed, so the content
            // can use either.
            PersonCupInfoItemContent(
                title = title,
                infos = infos,
                personInfo = personInfo,
                seasons = seasons,
                infoType = infoType,
                expand = expand,
                currentSeason = currentSeason
            )
        }
    }
}
