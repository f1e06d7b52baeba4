package app.competition

import androidx.compose.runtime.MutableState
import app.race2.AdsManager

// Shows the dialog instead of continuing when a season team can be chosen and an ad is loaded.
internal class TeamSelectionGuard(
    private val dialogVisible: MutableState<Boolean>,
    private val seasonTeams: MutableState<List<*>>,
    private val onContinue: (Map<*, *>) -> Unit,
    private val relatedCountryId: Int?,
) : (Map<*, *>) -> Unit {
    override fun invoke(map: Map<*, *>) {
        val countryId = this.relatedCountryId
        // Any missing condition makes the callback continue straight away and clears the dialog
        // flag.
        if (countryId == null || countryId <= 0 || seasonTeams.value.isEmpty() || AdsManager.rewardedAd == null) {
            dialogVisible.value = false
            onContinue(map)
        } else {
            // The map is not passed on here; the caller continues after the dialog.
            dialogVisible.value = true
        }
    }
}
